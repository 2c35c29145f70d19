package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The paths the stand-in answers, each result computed from the call. */
final class Routes {

    /** Users registered with one server, by the device fields they registered with. */
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(1);

    /** The explore page's groups: each group's name, then its functions' names and aiTypes. */
    private static final Object[][] FUNCTIONS = {
            {"AI视频", "照片跳舞", 14, "照片唱歌", 16, "真人转动漫", 5},
            {"AI绘图", "局部重绘", 17, "图像增强", 18},
            {"AI音乐", "一键成曲", 6},
            {"AI生产力", "口播视频", 15, "一键PPT", 10, "智能助理", 8},
    };

    private Routes() {
    }

    /** The user a device registers as: the same device gets the same user again. */
    private Map<String, Object> register(AppServer.Call call) {
        String device = call.field("oaidmd5", "") + "|" + call.field("macmd5", "") + "|"
                + call.field("brand", "") + "|" + call.field("model", "");
        return users.computeIfAbsent(device, key -> {
            long id = nextUserId.getAndIncrement();
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userID", id);
            user.put("acs_userid", String.format("u%08d", id));
            user.put("acs_reg_time", System.currentTimeMillis());
            user.put("reportStatus", 0);
            user.put("isOpenRealName", 0);
            user.put("isFirstCity", 0);
            user.put("testFlag", 0);
            user.put("activeTestId", 0);
            user.put("attributionWay", 0);
            // No ad brought this install, so no intro video of an AI type is named.
            user.put("aiType", 0);
            return user;
        });
    }

    static void install(AppServer server) {
        Routes state = new Routes();
        server.route("/service/attributioninit", state::register);
        // Retention report: the server notes the day the user came back and answers nothing more.
        server.route("/tracking/remain", call -> null);
        // Chat word filters: the stand-in filters no words of the user's or of its own.
        server.route("/papp/ai_box/chat_filter_words", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("userFilters", new ArrayList<String>());
            result.put("systemFilters", new ArrayList<String>());
            return result;
        });
        // Words that lead from chat to a tool, and words that turn on web search: none here.
        server.route("/papp/word_to_fun/list", call -> new ArrayList<>());
        server.route("/papp/chat_auto_network_words", call -> new ArrayList<>());
        // A new user has used nothing and subscribed to nothing: every count is zero.
        server.route("/papp/getappinfo", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("aichatCheckNum", 0);
            result.put("useModelDays", 0);
            return result;
        });
        // Words that chat input must not hold: the stand-in keeps none, so the list is empty.
        server.route("/papp/ai_video/query_risk_words", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            List<String> words = new ArrayList<>();
            result.put("riskWords", words);
            return result;
        });
        // Ad type of the install: a plain install (no ad click) is type 1.
        server.route("/service/oppoaia", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("adtype", Integer.parseInt(call.field("adtype", "1")));
            return result;
        });
        PicSingDanceRoutes.install(server);
        AccountRoutes.install(server);
        PptRoutes.install(server);
        DramaTrailerRoutes.install(server);
        PhotoToolsRoutes.install(server);
        MusicPersonRoutes.install(server);
        ChatRoutes.install(server);
        DrawRoutes.install(server);
        // Activation and remote logs: the server notes each device's activation and each logged
        // action, and answers nothing more.
        Map<String, Integer> logged = new ConcurrentHashMap<>();
        server.route("/tracking/activate", call -> call.field("param", "").isEmpty()
                ? new AppServer.Reply(0, "缺少设备参数", null) : null);
        server.route("/translationao", call -> {
            logged.merge(call.field("action", ""), 1, Integer::sum);
            return null;
        });
        // Event reports as the app is used: the app's launch (once a device), the funnel steps
        // (one or a batch), the pay-page steps, the answer buttons and their clicks, and the
        // market comment. Each is kept by what names it; the buttons' report gets an id of its
        // own, which the app stores on the answer and sends back with the click.
        Map<String, List<String>> events = new ConcurrentHashMap<>();
        java.util.function.BiFunction<String, String, Integer> keep = (kind, value) -> {
            List<String> list = events.computeIfAbsent(kind, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
            list.add(value);
            return list.size();
        };
        server.route("/service/reportapp", call -> call.field("param", "").isEmpty()
                ? new AppServer.Reply(0, "缺少设备参数", null) : Map.of("reported", keep.apply("app", call.field("param", ""))));
        server.route("/service/reportevent", call -> Map.of("eventCount", keep.apply("event", call.field("eventid", ""))));
        server.route("/service/reporteventbatch", call -> {
            for (String id : call.field("eventids", "").split(",")) {
                if (!id.isEmpty()) keep.apply("event", id);
            }
            return Map.of("eventCount", events.getOrDefault("event", List.of()).size());
        });
        server.route("/service/paybehavelog", call -> Map.of("logCount", keep.apply("pay", call.field("eventID", ""))));
        server.route("/papp/ai/report_button", call -> keep.apply("button", call.field("buttonName", "")
                + "|" + call.field("userContent", "")));
        server.route("/papp/ai/report_click", call -> {
            int id = Integer.parseInt(call.field("id", "0"));
            List<String> buttons = events.getOrDefault("button", List.of());
            if (id < 1 || id > buttons.size()) return new AppServer.Reply(0, "上报不存在", null);
            return Map.of("id", id, "clicks", keep.apply("click", id + "|" + call.field("clickName", "")));
        });
        // The market comment prompt shows until the channel has reported a comment.
        server.route("/service/commentreport", call -> Map.of("reported", keep.apply("comment", call.field("channel", ""))));
        server.route("/service/commentconfig", call -> Map.of("isShow",
                events.getOrDefault("comment", List.of()).contains(call.field("channel", "")) ? 0 : 1));
        // The explore page: the AI functions by group, each with the aiType that opens it.
        server.route("/papp/aifunctiontab", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Object[] group : FUNCTIONS) {
                List<Map<String, Object>> functions = new ArrayList<>();
                for (int i = 1; i < group.length; i += 2) {
                    functions.add(Map.of("name", group[i], "aiType", group[i + 1]));
                }
                groups.add(Map.of("name", group[0], "aiFunctionTabVOList", functions));
            }
            return groups;
        });
        // The making tutorial: a page of the app's own, named by its appCode, that the web view opens.
        server.route("/papp/video_tutorial", call -> Map.of("tutorialUrl",
                "https://files.appserver.example/tutorial/" + call.field("appCode", "app") + ".html"));
        server.route("/tutorial/", call -> new AppServer.Raw("text/html; charset=utf-8",
                ("<html><body><h1>" + call.path.substring(call.path.lastIndexOf('/') + 1).replace(".html", "")
                        + " 使用教程</h1><p>选择功能，上传素材，点击生成。</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // A result the user reports as illegal: kept for review under a new report id.
        List<Map<String, String>> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.route("/papp/result/report", call -> {
            if (call.field("reportContent", "").isEmpty()) return new AppServer.Reply(0, "请选择举报内容", null);
            reports.add(Map.of("chatId", call.field("chatId", ""), "type", call.field("type", "")));
            return Map.of("reportId", reports.size());
        });
    }
}
