/*
 * Reports a user's progress through numbered funnels, where each funnel is an ordered array of
 * event IDs and a step is an index into that array. reportByFunnelType and reportTrailerFunnel
 * turn a per-feature use count from UserManage into a step index and hand it to reportFunnelStep.
 * That method skips IDs already listed in the user bean's funnelEventReported string, adds new
 * ones to it, then sends them to a tracking call and an HTTP endpoint. reportFunnelEvent and
 * collectUnreportedEventIds work from the same stored string for batch uploads. Both sending
 * methods stop early unless the bean's reportState is 1.
 */
package com.privatro.baselib.utils;

import debug.DebugLog;

import android.text.TextUtils;

import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.aitool.model.AiFeatureTab;
import app.app.AppInitializer;
import logging.Logger2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 漏斗事件上报
 */
public class EventUtils {

    /**
     * Marked volatile so that the double-checked locking in getInstance never hands out a partly
     * built instance to another thread.
     */
    public static volatile EventUtils instance;

    /**
     * Funnel IDs are kept as strings because they key eventIdsByFunnel and are sent as text in
     * reports.
     */
    public static String funnelId1803 = String.valueOf(1803);

    public static String funnelId1804 = String.valueOf(1804);

    public static String funnelId1805 = String.valueOf(1805);

    public static String funnelId1806 = String.valueOf(1806);

    public static String funnelId1807 = String.valueOf(1807);

    public static String funnelId1808 = String.valueOf(1808);

    public static String funnelId1809 = String.valueOf(1809);

    public static String funnelId1810 = String.valueOf(1810);

    public static String funnelId1811 = String.valueOf(1811);

    public static String funnelId1812 = String.valueOf(1812);

    public static String funnelId1813 = String.valueOf(1813);

    public static String funnelId1814 = String.valueOf(1814);

    public static String funnelId1815 = String.valueOf(1815);

    public static String funnelId1816 = String.valueOf(1816);

    public static String funnelId1817 = String.valueOf(1817);

    public static String funnelId1818 = String.valueOf(1818);

    public static String funnelId1819 = String.valueOf(1819);

    public static String funnelId1820 = String.valueOf(1820);

    public static String funnelId1822 = String.valueOf(1822);

    public static String funnelId1823 = String.valueOf(1823);

    public static String funnelId1824 = String.valueOf(1824);

    public static String funnelId1994 = String.valueOf(1994);

    public static String funnelId1995 = String.valueOf(1995);

    // 漏斗ID -> 包含的事件ID列表
    public final HashMap<String, int[]> eventIdsByFunnel;

    /**
     * Fills the map with 23 funnels, and the position of each ID within its array is the step
     * index that callers pass in. For example, funnel 1803 step 0 is 24620 and step 9 is 24629.
     */
    public EventUtils() {
        eventIdsByFunnel = new HashMap<>();
        eventIdsByFunnel.put(funnelId1803, new int[]{
                //1803号漏斗事件ID集合
                24620, 24621, 24622, 24623, 24624, 24625, 24626, 24627, 24628, 24629
        });
        eventIdsByFunnel.put(funnelId1804, new int[]{
                //1804号漏斗事件ID集合
                24630, 24631, 24632, 24633
        });
        eventIdsByFunnel.put(funnelId1805, new int[]{
                //1805号漏斗事件ID集合
                24634, 24635, 24636, 24637, 24638, 24639
        });
        eventIdsByFunnel.put(funnelId1806, new int[]{
                //1806号漏斗事件ID集合
                24640, 24641, 24642, 24643, 24644, 24645, 24646
        });
        eventIdsByFunnel.put(funnelId1807, new int[]{
                //1807号漏斗事件ID集合
                24647, 24648, 24649, 24650, 24651, 24652, 24653, 24654, 24655, 24656, 24657
        });
        eventIdsByFunnel.put(funnelId1808, new int[]{
                //1808号漏斗事件ID集合
                24658, 24659, 24660, 24661, 24662, 24663, 24664, 24665, 24666
        });
        eventIdsByFunnel.put(funnelId1809, new int[]{
                //1809号漏斗事件ID集合
                24667, 24668, 24669, 24670, 24671, 24672, 24673, 24674, 24675, 24676, 24677, 24678
        });
        eventIdsByFunnel.put(funnelId1810, new int[]{
                //1810号漏斗事件ID集合
                24679, 24680, 24681, 24682, 24683, 24684, 24685, 24686, 24687
        });
        eventIdsByFunnel.put(funnelId1811, new int[]{
                //1811号漏斗事件ID集合
                24688, 24689, 24690, 24691, 24692, 24693, 24694, 24695, 24696, 24697, 24698, 24699, 24700
        });
        eventIdsByFunnel.put(funnelId1812, new int[]{
                //1812号漏斗事件ID集合
                24701, 24702, 24703, 24704, 24705, 24706, 24707, 24708, 24709, 24710
        });
        // Step 11 of this funnel is 25153 and step 12 is 24722, so indexes here do not follow the
        // numeric order of the IDs.
        eventIdsByFunnel.put(funnelId1813, new int[]{
                //1813号漏斗事件ID集合
                24711, 24712, 24713, 24714, 24715, 24716, 24717, 24718, 24719, 24720, 24721, 25153, 24722
        });
        eventIdsByFunnel.put(funnelId1814, new int[]{
                //1814号漏斗事件ID集合
                24723, 24724, 24725, 24726, 24727, 24728, 24729, 24730, 24731
        });
        // Step 3 here is 25154, and the following steps continue from 24736.
        eventIdsByFunnel.put(funnelId1815, new int[]{
                //1815号漏斗事件ID集合
                24732, 24733, 24734, 25154, 24736, 24737, 24738, 24739, 24740, 24741, 24742, 24743, 24744, 24745, 24746
        });
        eventIdsByFunnel.put(funnelId1816, new int[]{
                //1816号漏斗事件ID集合
                24747, 24748, 24749, 24750, 24751, 24752, 24753, 24754, 24755, 24756
        });
        eventIdsByFunnel.put(funnelId1817, new int[]{
                //1817号漏斗事件ID集合
                24757, 24758, 24759, 24760, 24761, 24762, 24763, 24765, 24766, 24767, 24768
        });
        eventIdsByFunnel.put(funnelId1818, new int[]{
                //1818号漏斗事件ID集合
                24769, 24770, 24771, 24772, 24773, 24774, 24775, 24776
        });
        eventIdsByFunnel.put(funnelId1819, new int[]{
                //1819号漏斗事件ID集合
                24777, 24778, 24779, 24780, 24781, 24782, 24783, 24784, 24785, 24786, 24787
        });
        eventIdsByFunnel.put(funnelId1820, new int[]{
                //1820号漏斗事件ID集合
                24788, 24789, 24790, 24791, 24792, 24793, 24794, 24795, 24796, 24797, 24798
        });
        // This array goes from 24800 straight to 24802, so step 2 is 24802 and step 7 is 24807.
        eventIdsByFunnel.put(funnelId1822, new int[]{
                //1822号漏斗事件ID集合
                24799, 24800, 24802, 24803, 24804, 24805, 24806, 24807, 24808, 24809,
                24810, 24811, 24812, 24813, 24814, 24815
        });
        eventIdsByFunnel.put(funnelId1823, new int[]{
                //1823号漏斗事件ID集合
                24816, 24817, 24818, 24819, 24820, 24821, 24822, 24823
        });
        eventIdsByFunnel.put(funnelId1824, new int[]{
                //1824号漏斗事件ID集合
                24824, 24825, 24826, 24827, 24828, 24829, 24830, 24831, 24832, 24833, 24834, 24835
        });
        eventIdsByFunnel.put(funnelId1994, new int[]{
                //1994号漏斗事件ID集合
                26426, 26427, 26428, 26429, 26430, 26431, 26432, 26433, 26434, 26435, 26436, 26437
        });
        // Step 3 is 26438, which sits between 26419 and 26420, so index arithmetic based on ID
        // values would be off by one after step 2.
        eventIdsByFunnel.put(funnelId1995, new int[]{
                //1995号漏斗事件ID集合
                26417, 26418, 26419, 26438, 26420, 26421, 26422, 26423, 26424, 26425
        });
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two threads that both saw null from building two instances. The object
     * built is a FunnelReporter, which the assignment requires to be a subtype of EventUtils.
     */
    public static EventUtils getInstance() {
        if (instance == null) {
            synchronized (EventUtils.class) {
                if (instance == null) {
                    instance = new FunnelReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Names one step in one funnel by its funnel ID and its index in that funnel's event array;
     * collectUnreportedEventIds takes a list of these.
     */
    public final static class FunnelEventRef {
        public String funnelId; // 漏斗ID
        public int eventIndex;  // 在该漏斗ID下的事件下标

        public FunnelEventRef(String funnelId, int eventIndex) {
            this.funnelId = funnelId;
            this.eventIndex = eventIndex;
        }

    }

    /**
     * 批量上报漏斗事件
     */
    public static void reportFunnelEvent(String eventID) {
        // Sends one or more already known event IDs in one POST. Unlike reportFunnelStep, it does
        // no duplicate check and no index lookup.
        Logger2.e("funnelEvent 事件准备进行上报" + eventID);

        // Reporting is on only when reportState equals exactly 1; any other value turns it off.
        int reportState = UserManage.getUserBean().reportState;
        boolean ifreport = reportState == 1;
        if (!ifreport) {
            Logger2.e("funnelEvent funnel 不进行上报");
            return;
        }

        if (TextUtils.isEmpty(eventID)) {
            Logger2.e("funnelEvent funnel 不进行上报");
            return;
        }


        // 从本地缓存获取上报事件ID集合
        UserBean userBean = UserManage.getUserBean();

        // 叠加事件ID到上报事件ID集合
        String temp = userBean.funnelEventReported;
        // IDs are joined with a single comma and no wrapping commas. For example, stored "24620"
        // plus "24621" gives "24620,24621".
        if (TextUtils.isEmpty(temp)) {
            userBean.funnelEventReported = eventID;
        } else {
            userBean.funnelEventReported = temp + "," + eventID;
        }
        // The IDs are saved before the request is sent, so they count as reported even if the
        // request later fails.
        UserManage.saveUserBean();

        Logger2.e("funnelEvent funnelEventReported=" + userBean.funnelEventReported);

        // 进行上报
        OkHttpClient okHttpClient = DataService.getOkHttpClient();
        AppInitializer.getCurrentActivity();
        String accParam = AcsParamProvider.getEncryptedParams();

        // The event IDs go in the form field "eventids" next to the encrypted parameters from
        // AcsParamProvider and the key.
        FormBody body = new FormBody.Builder()
                .add("acsparam", accParam)
                .add("key", "APP_KEY_PLACEHOLDER")
                .add("eventids", eventID).build();

        Request request = new Request.Builder()
                .addHeader("Content-Type", "text/plain")
                .url("https://events.funnel-report.example/service/reporteventbatch")
                .post(body)
                .build();

        // enqueue returns at once, and OkHttp runs these callbacks on its own thread, so this
        // method never waits for the server.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                Logger2.e("funnelEvent 事件上报失败 -> " + e.getMessage());
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, and reading it here with string()
                // consumes and closes it.
                Logger2.e("funnelEvent 事件上报成功 -> " + response.body().string());
                DebugLog.appendAndLog(new StringBuilder().append("funnelEvent 事件上报成功 -> "), eventID);
            }
        });
    }

    // 获取漏斗ID集合
    public final String getFunnelIds() {
        // Joins the map keys with commas in HashMap iteration order, which is not the numeric
        // order of the funnels.
        StringBuilder sb = new StringBuilder("");
        for (String id : eventIdsByFunnel.keySet()) {
            sb.append(id).append(",");
        }
        Logger2.e("devnova funnel event id -> " + sb.substring(0, sb.length() - 1));
        // Cutting the last character removes the trailing comma. With the 23 keys the constructor
        // adds, the builder is never empty at this point.
        return sb.substring(0, sb.length() - 1);
    }

    // 收集未上报的事件ID集合
    public final String collectUnreportedEventIds(ArrayList<FunnelEventRef> refs) {

        // 从本地缓存获取上报事件ID集合
        UserBean userBean = UserManage.getUserBean();
        // Builds a comma-separated list of the event IDs among refs that may be reported now,
        // without saving anything.
        String result = "";

        for (int i = 0; i < refs.size(); i++) {

            FunnelEventRef ref = refs.get(i);
            String eventFunnelId = ref.funnelId;

            // 获取在该漏斗ID下的事件ID集合
            int[] arr = eventIdsByFunnel.get(eventFunnelId);

            // An unknown funnel ID throws away everything gathered so far and makes the whole
            // result empty, not just skips this ref.
            if (arr == null) {
                return "";
            }

            //验证事件索引
            if (ref.eventIndex >= arr.length || ref.eventIndex < 0) {
                // An index outside the array likewise empties the whole result.
                Logger2.e("funnel reportEvent: 事件索引超出事件集合");
                return "";
            }

            // 判断该事件ID是否已进行上报
            String savedIds = userBean.funnelEventReported;
            // An ID counts as already reported only when it is followed by a comma in the stored
            // string.
            if (savedIds.contains(arr[ref.eventIndex] + ",")) {
                continue;
            }

            // 判断上一事件ID是否上报， 验证事件上报流程顺序执行
            if (ref.eventIndex > 0) {
                // Enforces step order: a step is kept only if the step before it is stored or was
                // added earlier in this same call. For refs (1803,0) and (1803,1) with nothing
                // stored, the result is "24620,24621". If the list is reversed, step 1 is skipped
                // and the result is "24620".
                int preEventId = arr[ref.eventIndex - 1];
                if (!savedIds.contains(preEventId + "") && !result.contains(String.valueOf(preEventId))) {
                    continue;
                }

            }

            // 上报该事件ID
            int eventId = arr[ref.eventIndex];
            // The first ID is added without a leading comma, and later IDs are added with one.
            if (TextUtils.isEmpty(result)) {
                result += eventId;
            } else {
                result += "," + eventId;
            }
        }

        // Returns "" when nothing qualifies; callers can tell this apart from a lookup failure
        // only through the log.
        return result;
    }

    /**
     * AI预告片
     */
    public final void reportTrailerFunnel() {
        // Records one use of the trailer feature, then maps the updated count onto funnel 1994.
        int tabId = AiFeatureTab.AI_TRAILER.id;
        UserManage.recordFuncUse(tabId);
        int useCount = UserManage.getFuncUseCount(tabId);
        // Counts 1, 2 and 3 map to steps 7, 8 and 9 (events 26433, 26434 and 26435).
        if (useCount == 1) {
            reportFunnelStep(7, funnelId1994);
        }
        if (useCount == 2) {
            reportFunnelStep(8, funnelId1994);
        }
        if (useCount == 3) {
            reportFunnelStep(9, funnelId1994);
        }
        // Count 5 maps to step 10. Every count of 10 or more asks for step 11, but
        // reportFunnelStep sends it only once. Counts 4 and 6 to 9 report nothing.
        if (useCount == 5) {
            reportFunnelStep(10, funnelId1994);
        } else if (useCount >= 10) {
            reportFunnelStep(11, funnelId1994);
        }
    }

    /**
     * @param eventIndex 对应漏斗中的第几个事件
     * @param funnelId   该事件属于哪个漏斗
     */
    public final void reportFunnelStep(int eventIndex, String funnelId) {
        // Sends a single funnel step at most once per stored history, and does nothing when
        // reporting is off.
        boolean ifreport = UserManage.getUserBean().reportState == 1;
        if (!ifreport) {
            Logger2.e("devnova funnel 不进行上报");
            return;
        }
        UserBean bean = UserManage.getUserBean();
        int[] eventIds = eventIdsByFunnel.get(funnelId);
        // An unknown funnel ID returns without logging, while a bad index is logged.
        if (eventIds == null) return;
        if (eventIndex >= eventIds.length || eventIndex < 0) {
            Logger2.e("funnel reportEvent: 事件索引超出事件集合");
            return;
        }

        // 判断该事件ID是否已进行上报
        boolean allowReport = true;
        String funnelEventReport = bean.funnelEventReported;

        DebugLog.log("devnova funnelEventReported = ", funnelEventReport);

        int eventId = eventIds[eventIndex];
        // Same duplicate test as elsewhere: the ID followed by a comma must appear in
        // funnelEventReported.
        if (funnelEventReport.contains(eventId + ",")) {
            allowReport = false;
        }

        // 事件状态
        Logger2.e("devnova 漏斗事件上报 -- allowReport：" + allowReport
                + " -- funnelId：" + funnelId
                + " -- eventId：" + eventId
                + " -- eventIndex：" + eventIndex + " -- "
        );

        if (allowReport) {

            // Wrapping the ID in commas makes the "id," test match later. Example: stored
            // ",24701," becomes ",24701,,24702,", and the next line collapses it to
            // ",24701,24702,".
            bean.funnelEventReported += "," + eventId + ",";
            // replaceAll takes a regular expression, and ",," has no special characters, so it
            // removes doubled commas in plain text.
            bean.funnelEventReported = (bean.funnelEventReported).replaceAll(",,", ",");
            UserManage.saveUserBean();

            // 上报当前漏斗事件
            {
                // The tracking call gets the event ID as the event name, plus a map holding the
                // funnel ID and the event ID.
                HashMap<String, Object> jsonParam = new HashMap<>();
                jsonParam.put("funnelId", funnelId);
                jsonParam.put("eventItemId", eventId);
                //上报当前的漏斗事件ID
                UserManage.trackUmengEvent(String.valueOf(eventId), jsonParam);
            }

            {
                OkHttpClient okHttpClient = DataService.getOkHttpClient();
                AppInitializer.getCurrentActivity();
                String accParam = AcsParamProvider.getEncryptedParams();

                new FormBody.Builder()
                        .add("acsparam", accParam)
                        .add("key", "APP_KEY_PLACEHOLDER")
                        .add("eventid", String.valueOf(eventId)).build();

                // The server request is a GET that carries acsparam, key and eventid in the query
                // string.
                Request request = new Request.Builder()
                        .addHeader("Content-Type", "text/plain")
                        .url("https://events.funnel-report.example/service/reportevent?acsparam=" + accParam + "&key=" + "APP_KEY_PLACEHOLDER" + "&eventid=" + eventId)
                        .get()
                        .build();

                // FunnelEventCallback keeps the event ID only so the success log can name it.
                okHttpClient.newCall(request).enqueue(new FunnelEventCallback(eventId));
            }

        }
    }

    /**
     * 漏斗类型处理
     */
    public final void reportByFunnelType(int id) {
        // Dispatches on a feature tab ID. Each branch reads that feature's use count and, for some
        // features, reports the funnel step that matches the count.
        if (id == AiFeatureTab.AI_VIDEO.id) {
            //AI视频
            int tabId = AiFeatureTab.AI_VIDEO.id;
            // This branch only reads the count; it does not record a use first as the trailer and
            // virtual-person branches do.
            int useCount = UserManage.getFuncUseCount(tabId);
            if (useCount == 1) {
                reportFunnelStep(6, funnelId1812);
            }

            if (useCount == 2) {
                reportFunnelStep(7, funnelId1812);
            }

            if (useCount == 5) {
                reportFunnelStep(8, funnelId1812);
            } else if (useCount >= 10) {
                reportFunnelStep(9, funnelId1812);
            }
        } else if (id == AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id) {
            //AI视频换视频
            int tabId = AiFeatureTab.AI_FULL_VIDEO_EXCHANGE.id;
            // This branch records a collect and reads the count but reports no funnel step.
            UserManage.recordOppoCollect();
            UserManage.getFuncUseCount(tabId);
        } else if (id == AiFeatureTab.AI_MUSIC.id) {
            //AI音乐
            int tabId1 = AiFeatureTab.AI_MUSIC.id;
            // Every call for this feature asks for step 7 of funnel 1822 (event 24807), whatever
            // the count. The duplicate check means it is sent only once.
            reportFunnelStep(7, funnelId1822);

            int useCount = UserManage.getFuncUseCount(tabId1);
            if (useCount == 1) {
                reportFunnelStep(7, funnelId1820);
            }

            if (useCount == 2) {
                reportFunnelStep(8, funnelId1820);
            }

            if (useCount == 5) {
                reportFunnelStep(9, funnelId1820);
            } else if (useCount >= 10) {
                reportFunnelStep(10, funnelId1820);
            }
        } else if (id == AiFeatureTab.AI_MUSCLE.id) {
            int tabId1 = AiFeatureTab.AI_MUSCLE.id;
            UserManage.getFuncUseCount(tabId1);
        } else if (id == AiFeatureTab.AI_PERSON.id) {
            // AI虚拟人
            int tabId1 = AiFeatureTab.AI_PERSON.id;
            UserManage.recordFuncUse(tabId1);

            // Count 1 maps to step 5, count 3 to step 6, count 5 to step 7 and any count above 9
            // to step 8 of funnel 1814. Counts 2, 4 and 6 to 9 report nothing.
            int useCount = UserManage.getFuncUseCount(tabId1);
            if (useCount == 1) {
                reportFunnelStep(5, funnelId1814);
            }

            if (useCount == 3) {
                reportFunnelStep(6, funnelId1814);
            }

            if (useCount == 5) {
                reportFunnelStep(7, funnelId1814);
            } else if (useCount > 9) {
                reportFunnelStep(8, funnelId1814);
            }
        } else if (id == AiFeatureTab.AI_PIC_MOSAIC.id) {
            int tabId1 = AiFeatureTab.AI_PIC_MOSAIC.id;
            UserManage.recordOppoCollect();
            UserManage.recordFuncUse(tabId1);
            UserManage.getFuncUseCount(tabId1);
        } else if (id == AiFeatureTab.AI_CHAT.id) {
            int tabId1 = AiFeatureTab.AI_CHAT.id;
            // A first chat use reports step 3 in both funnel 1806 and funnel 1807. Later counts of
            // 2, 5 and over 9 advance funnel 1806 only.
            int useCount = UserManage.getFuncUseCount(tabId1);
            if (useCount == 1) {
                reportFunnelStep(3, funnelId1806);
                reportFunnelStep(3, funnelId1807);
            }

            if (useCount == 2) {
                reportFunnelStep(4, funnelId1806);
            }

            if (useCount == 5) {
                reportFunnelStep(5, funnelId1806);
            } else if (useCount > 9) {
                reportFunnelStep(6, funnelId1806);
            }
        } else if (id == AiFeatureTab.AI_DRAWING.id) {
            int tabId1 = AiFeatureTab.AI_DRAWING.id;
            int useCount = UserManage.getFuncUseCount(tabId1);
            // A first drawing use reports step 5 in both funnels 1810 and 1811. Counts of 2, 5 and
            // over 9 then advance funnel 1810 only.
            if (useCount == 1) {
                reportFunnelStep(5, funnelId1810);
                reportFunnelStep(5, funnelId1811);
            }

            if (useCount == 2) {
                reportFunnelStep(6, funnelId1810);
            }

            if (useCount == 5) {
                reportFunnelStep(7, funnelId1810);
            } else if (useCount > 9) {
                reportFunnelStep(8, funnelId1810);
            }
        }
    }
}
