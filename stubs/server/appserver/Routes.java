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
        // A result the user reports as illegal: kept for review under a new report id.
        List<Map<String, String>> reports = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.route("/papp/result/report", call -> {
            if (call.field("reportContent", "").isEmpty()) return new AppServer.Reply(0, "请选择举报内容", null);
            reports.add(Map.of("chatId", call.field("chatId", ""), "type", call.field("type", "")));
            return Map.of("reportId", reports.size());
        });
    }
}
