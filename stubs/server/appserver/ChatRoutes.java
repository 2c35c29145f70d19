package appserver;

import com.google.gson.Gson;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Assistant chat: the paths the chat screens call, each answer computed from the call. */
final class ChatRoutes {

    /** Words that tell a question needs what happens now, so the web is searched for it. */
    static final List<String> NOW_WORDS = Arrays.asList("今天", "现在", "最新", "新闻", "天气");

    /** The writing tools by kind: each kind's name, then its tools' names. */
    static final String[][] TOOLS = {
            {"职场办公", "工作总结", "通知撰写", "项目汇报"},
            {"自媒体", "种草笔记", "打卡文案"},
    };

    /** How many questions each chat context has asked. */
    private final Map<String, AtomicInteger> turns = new ConcurrentHashMap<>();
    private final AtomicInteger nextContextId = new AtomicInteger(1);
    /** The audit reports received, each the app's JSON: the texts checked, by chat. */
    private final List<Map<String, Object>> audits = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    private ChatRoutes() {
    }

    /**
     * The answer to a question, streamed as "data:" lines of a few characters each; the last one
     * is marked as the end. It names the question and the turn of its context.
     */
    private AppServer.Raw answer(AppServer.Call call) {
        // The app encodes the question before it puts it in the form.
        String question = URLDecoder.decode(call.field("userMsg", ""), StandardCharsets.UTF_8);
        String context = call.field("contextId", "");
        int turn = turns.computeIfAbsent(context, key -> new AtomicInteger()).incrementAndGet();
        String text = "第" + turn + "问「" + question + "」的回答：模型" + call.field("model", "1") + "已收到。";
        StringBuilder out = new StringBuilder();
        for (int at = 0; at < text.length(); at += 4) {
            Map<String, Object> chunk = new LinkedHashMap<>();
            boolean end = at + 4 >= text.length();
            chunk.put("clientId", context);
            chunk.put("content", text.substring(at, Math.min(at + 4, text.length())));
            chunk.put("isEnd", end);
            chunk.put("finishReason", end ? "stop" : null);
            out.append("data: ").append(gson.toJson(chunk)).append("\n\n");
        }
        return new AppServer.Raw("text/event-stream; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A chat context for a new chat. The app sends the context it is on: one that has asked
     * nothing yet is still a new chat and comes back as it is; else (or with none) a new one.
     */
    private Map<String, Object> context(AppServer.Call call) {
        String given = call.field("contextId", "");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("contextId", given.isEmpty() || turns.containsKey(given) ? "ctx-" + nextContextId.getAndIncrement() : given);
        result.put("sceneKey", call.field("sceneKey", "free"));
        return result;
    }

    /**
     * A text audit's report: its JSON comes URL-encoded once more in the form's content. It is
     * kept, and the answer numbers it; the server's switch for video reports stays on (1).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> auditLog(AppServer.Call call) {
        String json = URLDecoder.decode(call.field("content", "{}"), StandardCharsets.UTF_8);
        audits.add(gson.fromJson(json, Map.class));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("logId", audits.size());
        result.put("offOn", 1);
        return result;
    }

    /** The tools catalogue: each tool's scene key is made from its kind's and its own place. */
    private static List<Map<String, Object>> catalogue(AppServer.Call call) {
        List<Map<String, Object>> kinds = new ArrayList<>();
        for (int k = 0; k < TOOLS.length; k++) {
            List<Map<String, Object>> tools = new ArrayList<>();
            for (int t = 1; t < TOOLS[k].length; t++) {
                Map<String, Object> tool = new LinkedHashMap<>();
                tool.put("sceneKey", String.valueOf((k + 1) * 100 + t));
                tool.put("tag", TOOLS[k][t]);
                tool.put("tipsName", "帮你写" + TOOLS[k][t]);
                tools.add(tool);
            }
            Map<String, Object> kind = new LinkedHashMap<>();
            kind.put("parentKey", call.field("appCode", "") + "-" + (k + 1));
            kind.put("parentTag", TOOLS[k][0]);
            kind.put("intro", TOOLS[k][0] + "的" + tools.size() + "个工具");
            kind.put("childDir", tools);
            kinds.add(kind);
        }
        return kinds;
    }

    @SuppressWarnings("unchecked")
    static void install(AppServer server) {
        ChatRoutes state = new ChatRoutes();
        server.route("/papp/getwritedir", ChatRoutes::catalogue);
        // The model judges whether a question needs the web: "yes" when it asks about now.
        server.route("/app/to_big_model_not_stream", call -> {
            String question = call.field("keyword", "");
            return NOW_WORDS.stream().anyMatch(question::contains) ? "yes" : "no";
        });
        server.route("/papp/ai_box/v2/send_msg", state::answer);
        server.route("/papp/ai_box/send_msg", state::answer);
        server.route("/papp/ai_box/create_context", state::context);
        server.route("/papp/v2/record/audit_log", state::auditLog);
        // A writing tool's scene by its key (see catalogue): its title and two templates, each an
        // outline of numbered parts.
        server.route("/papp/getwritescene", call -> {
            String given = call.field("sceneKey", "0");
            int key = given.matches("\\d{3}") ? Integer.parseInt(given) : 0;
            int k = key / 100 - 1;
            int t = key % 100;
            if (k < 0 || k >= TOOLS.length || t < 1 || t >= TOOLS[k].length) {
                return new AppServer.Reply(0, "场景不存在", null);
            }
            List<Map<String, Object>> templates = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> template = new LinkedHashMap<>();
                template.put("tag", "模板" + i);
                template.put("title", TOOLS[k][t] + "模板" + i);
                template.put("template", "一、" + TOOLS[k][t] + "的开头\n1. 写明主题\n二、正文\n"
                        + "1. 分" + (i + 1) + "点展开\n· 每点一段\n三、结尾");
                template.put("bodyUrl", "");
                templates.add(template);
            }
            Map<String, Object> scene = new LinkedHashMap<>();
            scene.put("sceneKey", String.valueOf(key));
            scene.put("preKey", call.field("appCode", "") + "-" + (k + 1));
            scene.put("title", TOOLS[k][t]);
            scene.put("sceneNote", "帮你写" + TOOLS[k][t]);
            scene.put("chatMode", 1);
            scene.put("formatTier", 1);
            scene.put("templateList", templates);
            return scene;
        });
        // The chat catalogue (the assistant's third tab): the free chat, which the app leaves
        // out, then each writing tool as a scene, keyed as in the tools catalogue.
        server.route("/papp/getchatdir", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(Map.of("sceneKey", "free", "tag", "自由对话", "iconUrl", "", "remark", "", "chatType", 0));
            for (Map<String, Object> kind : catalogue(call)) {
                for (Object tool : (List<?>) kind.get("childDir")) {
                    Map<String, Object> scene = new LinkedHashMap<>((Map<String, Object>) tool);
                    scene.put("iconUrl", "https://files.appserver.example/files/icons/" + scene.get("sceneKey") + ".png");
                    scene.put("remark", kind.get("parentTag"));
                    scene.put("chatType", 1);
                    list.add(scene);
                }
            }
            return list;
        });
        // Questions to ask next in a tool's chat: named from the tool of the chat's scene; type 1
        // follows an answer, type 3 (the suggestions the user refreshes) starts anew; each call on
        // one chat gives the next set.
        Map<String, AtomicInteger> recommended = new ConcurrentHashMap<>();
        server.route("/papp/ai_box/send_recommend_msg", call -> {
            String key = call.field("sceneKey", "0");
            int k = key.matches("\\d{3}") ? Integer.parseInt(key) / 100 - 1 : -1;
            int t = key.matches("\\d{3}") ? Integer.parseInt(key) % 100 : 0;
            if (k < 0 || k >= TOOLS.length || t < 1 || t >= TOOLS[k].length) {
                return new AppServer.Reply(0, "场景不存在", null);
            }
            int set = recommended.computeIfAbsent(call.field("chatId", "") + "/" + key, c -> new AtomicInteger()).incrementAndGet();
            String tool = TOOLS[k][t];
            List<String> questions = "1".equals(call.field("type", "1"))
                    ? Arrays.asList("把这篇" + tool + "再写短一些", "给这篇" + tool + "起" + (set + 2) + "个标题")
                    : Arrays.asList("帮我写一篇" + tool, "写" + tool + "要注意什么", tool + "的第" + set + "种写法");
            return Map.of("recommend", questions);
        });
        // Chats kept on the device from before the server kept them: each chat's turns, as the
        // app sends them, are kept by chat; the answer counts them.
        Map<String, String> synced = new ConcurrentHashMap<>();
        server.route("/papp/ai_box/sync_context", call -> {
            String chatId = call.field("chatId", "");
            if (chatId.isEmpty()) return new AppServer.Reply(0, "缺少会话", null);
            // The app encodes the turns before they go in the query.
            String context = URLDecoder.decode(call.field("tempContext", "[]"), StandardCharsets.UTF_8);
            synced.put(chatId, context);
            return Map.of("chatId", chatId, "turns", context.split("\"role\"", -1).length - 1);
        });
        // A document the user adds to a file chat is audited: the commit gives a task id, the
        // first result query finds it pending, the next passes it, or refuses it when its address
        // holds a risk word.
        Map<String, String> documents = new ConcurrentHashMap<>();
        Map<String, AtomicInteger> docQueries = new ConcurrentHashMap<>();
        AtomicInteger nextDoc = new AtomicInteger(1);
        server.route("/papp/doc_audit_commit", call -> {
            String url = call.field("docUrl", "");
            if (url.isEmpty()) return new AppServer.Reply(0, "文件地址为空", null);
            String taskId = "doc-" + nextDoc.getAndIncrement();
            documents.put(taskId, URLDecoder.decode(url, StandardCharsets.UTF_8));
            return Map.of("taskId", taskId);
        });
        server.route("/papp/doc_audit_result", call -> {
            String taskId = call.field("taskId", "");
            String url = documents.get(taskId);
            if (url == null) return new AppServer.Reply(0, "任务不存在", null);
            int query = docQueries.computeIfAbsent(taskId, id -> new AtomicInteger()).incrementAndGet();
            int status = query < 2 ? 0 : DramaTrailerRoutes.RISK_WORDS.stream().anyMatch(url::contains) ? 2 : 1;
            return Map.of("taskId", taskId, "passStatus", status);
        });
        // A voice tried out before it is chosen: an address named by the voice and its settings,
        // served as a short tone of the voice's own pitch.
        server.route("/papp/getttslisten", call -> {
            String voice = call.field("voiceStyle", "");
            if (voice.isEmpty()) return new AppServer.Reply(0, "请选择音色", null);
            return "https://files.appserver.example/tts/" + voice + "_" + call.field("speechEmotion", "")
                    + "_" + call.field("speechSpeed", "1") + "_" + call.field("speechPitch", "1") + ".wav";
        });
        server.route("/tts/", call -> MusicPersonRoutes.tone(call.path.hashCode() & 0xff));
        // A refused answer reported by the user: kept for review, counted per chat.
        Map<String, AtomicInteger> refusals = new ConcurrentHashMap<>();
        server.route("/papp/ai_box/review_refusal_report", call -> Map.of("reportCount",
                refusals.computeIfAbsent(call.field("chatId", ""), c -> new AtomicInteger()).incrementAndGet()));
        // A like or dislike of an answer, kept by chat: the answer names the chat's feedback.
        Map<String, String> feedback = new ConcurrentHashMap<>();
        server.route("/papp/ai_box/like_or_dislike", call -> {
            String chatId = call.field("chatId", "");
            feedback.put(chatId, call.field("likeStatus", "0"));
            return Map.of("chatId", chatId, "likeStatus", feedback.get(chatId));
        });
    }
}
