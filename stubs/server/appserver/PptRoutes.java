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
import java.util.function.Function;

/**
 * PPT: prompts, template tags and templates, the text audit, the idea report, the outline stream
 * and its organizing, starting the making, and the list of made PPTs (rename, delete, the file).
 */
final class PptRoutes {

    /** The topics the stand-in has templates for; the first tag is all of them. */
    private static final List<String> TOPICS = Arrays.asList("工作总结", "教学课件", "项目计划");
    /** Words the text audit flags. */
    private static final int PAGE = 10;

    private final Gson gson = new Gson();
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Reported ideas by task id, and the PPTs being or been made, newest last. */
    private final Map<String, String> ideas = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> made = new CopyOnWriteArrayList<>();
    /** How many works of each kind (by funId) the user had when they last looked at that kind. */
    private final Map<Integer, Integer> seen = new ConcurrentHashMap<>();

    private PptRoutes() {
    }

    private static Map<String, Object> template(String topic, int index, String base) {
        String id = "tpl-" + TOPICS.indexOf(topic) + "-" + index;
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("templateId", id);
        template.put("templateName", topic + "模板" + index);
        template.put("taskId", id + "-demo");
        template.put("coverUrl", base + "/ppt/" + id + ".png");
        template.put("v", index % 2);
        template.put("videoUrl", index % 2 == 1 ? base + "/ppt/" + id + ".mp4" : "");
        // The template screens show its first five pages.
        List<String> pages = new ArrayList<>();
        for (int page = 1; page <= 5; page++) {
            pages.add(base + "/ppt/" + id + "/" + page + ".png");
        }
        template.put("templateImgUrls", pages);
        return template;
    }

    /** The outline the model writes for a keyword: a cover line, then chapters with points. */
    private static List<String> outline(String keyword) {
        List<String> lines = new ArrayList<>();
        lines.add("*" + keyword);
        String[] chapters = {"背景", "现状", "方案"};
        for (int i = 0; i < chapters.length; i++) {
            lines.add("**" + (i + 1) + ". " + keyword + "的" + chapters[i]);
            lines.add("***" + chapters[i] + "要点");
            lines.add("****" + keyword + " " + chapters[i] + "细节");
        }
        return lines;
    }

    private AppServer.Raw stream(String keyword) {
        StringBuilder out = new StringBuilder();
        for (String line : outline(keyword)) {
            Map<String, Object> piece = new LinkedHashMap<>();
            piece.put("content", line + "\n");
            piece.put("isEnd", false);
            out.append("data: ").append(gson.toJson(piece)).append("\n\n");
        }
        out.append("data: ").append(gson.toJson(Map.of("content", "", "isEnd", true))).append("\n\n");
        out.append("data: [DONE]\n\n");
        return new AppServer.Raw("text/event-stream; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static AppServer.Raw failure(String msg) {
        return new AppServer.Raw("application/json; charset=utf-8",
                new Gson().toJson(Map.of("code", 0, "msg", msg)).getBytes(StandardCharsets.UTF_8));
    }

    /** Starts making the reported idea: it joins the list as being made (status 50). */
    private Object start(AppServer server, AppServer.Call call) {
        String taskId = call.field("taskId", "");
        String idea = ideas.get(taskId);
        if (idea == null) {
            return failure("任务不存在");
        }
        int id = nextId.getAndIncrement();
        String file = "/files/ppt/" + taskId + ".pptx";
        // The made file: a few bytes that name the idea, served by the stand-in itself.
        server.route(file, c -> new AppServer.Raw("application/vnd.openxmlformats-officedocument.presentationml.presentation",
                ("PK ppt " + idea).getBytes(StandardCharsets.UTF_8)));
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", id);
        task.put("taskId", taskId);
        task.put("title", idea);
        task.put("taskStatus", 50);
        task.put("status", 0);
        task.put("v", 1);
        task.put("preDoneTime", 30);
        task.put("coverUrl", "https://res.appserver.example/ppt/" + taskId + ".png");
        task.put("pptImgList", Arrays.asList("https://res.appserver.example/ppt/" + taskId + "/1.png"));
        task.put("url", server.url() + file);
        task.put("addTime", String.format("2026-01-01 00:%02d:00", id % 60));
        task.put("lastTime", String.format("%08d", id));
        made.add(task);
        return Map.of("taskId", taskId);
    }

    /** A page of the made PPTs, newest first, older than lastTime; each listing moves making on to done. */
    private Object list(AppServer.Call call) {
        String lastTime = call.field("lastTime", "");
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = made.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            Map<String, Object> task = made.get(i);
            if (lastTime.isEmpty() || ((String) task.get("lastTime")).compareTo(lastTime) < 0) {
                page.add(new LinkedHashMap<>(task));
                if ((int) task.get("taskStatus") == 50) {
                    task.put("taskStatus", 100);
                }
            }
        }
        return page;
    }

    /** Type 1 renames the PPTs of ids to title, type 2 deletes them. */
    private Object modify(AppServer.Call call) {
        List<String> ids = Arrays.asList(call.field("ids", "").split(","));
        String type = call.field("type", "");
        for (Map<String, Object> task : made) {
            if (!ids.contains(String.valueOf(task.get("id")))) {
                continue;
            }
            if ("2".equals(type)) {
                made.remove(task);
            } else if ("1".equals(type)) {
                task.put("title", call.field("title", (String) task.get("title")));
            }
        }
        return null;
    }

    /** Each kind of work (the app's appFunTypeId), in the order of the app's history tabs, with its history list. */
    private static final Object[][] KINDS = {{9, "/papp/image_to_video_record"}, {3, "/papp/ai_video/history_list"},
            {6, "/papp/ai_audio/music_list"}, {15, "/papp/humantaskhistory"}, {10, "/papp/ai_ppt/ppt_list"},
            {14, "/papp/dancetaskhistory"}, {16, "/papp/singtaskhistory"}, {17, "/papp/part_redraw/list"},
            {18, "/aicamera/enhance/list"}, {20, "/papp/promo_video/history_list"}, {21, "/papp/short_video/history_list"}};

    /**
     * The user's works by kind: how many each part's own history list holds now (the PPTs are
     * counted here, as listing them moves their making on).
     */
    private Object worksByKind(AppServer server, AppServer.Call call) {
        List<Map<String, Object>> kinds = new ArrayList<>();
        for (Object[] kind : KINDS) {
            Function<AppServer.Call, Object> list = server.handler((String) kind[1]);
            int count = (Integer) kind[0] == 10 ? made.size() : list == null ? 0 : count(list.apply(call));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("appFunTypeId", kind[0]);
            entry.put("funId", 100000 + (Integer) kind[0]);
            entry.put("taskNum", count);
            // A kind with works made since the user last looked at it shows its dot (2).
            entry.put("isTip", count > seen.getOrDefault(100000 + (Integer) kind[0], 0) ? 2 : 0);
            kinds.add(entry);
        }
        return kinds;
    }

    /** How many works a history answer holds: the list it is, or the first list in it. */
    private static int count(Object answer) {
        if (answer instanceof AppServer.Reply) {
            answer = ((AppServer.Reply) answer).result;
        }
        if (answer instanceof List) {
            return ((List<?>) answer).size();
        }
        if (answer instanceof Map) {
            for (Object value : ((Map<?, ?>) answer).values()) {
                if (value instanceof List) {
                    return ((List<?>) value).size();
                }
            }
        }
        return 0;
    }

    static void install(AppServer server) {
        PptRoutes state = new PptRoutes();
        String base = "https://res.appserver.example";
        // One prompt for each topic the templates cover.
        server.route("/papp/ai_ppt/inspiration_list", call -> {
            List<Map<String, Object>> prompts = new ArrayList<>();
            for (String topic : TOPICS) {
                prompts.add(Map.of("content", topic + "汇报"));
            }
            return prompts;
        });
        server.route("/papp/ai_ppt/template_tags", call -> {
            List<String> tags = new ArrayList<>();
            tags.add("全部");
            tags.addAll(TOPICS);
            return tags;
        });
        // Two templates per topic; "全部" (or an unknown tag) gives every topic's.
        server.route("/papp/ai_ppt/v2/template_list", call -> {
            String tag = call.field("tag", "全部");
            List<Map<String, Object>> templates = new ArrayList<>();
            for (String topic : TOPICS) {
                if (!TOPICS.contains(tag) || topic.equals(tag)) {
                    templates.add(template(topic, 0, base));
                    templates.add(template(topic, 1, base));
                }
            }
            return templates;
        });
        // A reported idea gets a task id, which the outline and the making then follow.
        server.route("/papp/ai_ppt/report", call -> {
            String taskId = "ppt-" + state.nextId.getAndIncrement();
            state.ideas.put(taskId, call.field("idea", ""));
            return Map.of("taskId", taskId);
        });
        server.route("/app/to_big_model", call -> state.stream(call.field("keyword", "")));
        // The outline lines of the generated text, in order.
        server.route("/papp/ai_ppt/organize_outline", call -> {
            List<String> lines = new ArrayList<>();
            for (String line : call.field("content", "").split("\n")) {
                if (line.trim().startsWith("*")) {
                    lines.add(line.trim());
                }
            }
            return Map.of("taskId", call.field("taskId", ""), "outline", lines);
        });
        server.route("/papp/ai_ppt/start_task", call -> state.start(server, call));
        server.route("/papp/ai_ppt/ppt_list", state::list);
        // The templates' and the made PPTs' covers, pages and videos.
        server.route("/ppt/", call -> call.path.endsWith(".mp4")
                ? PicSingDanceRoutes.video(call.path) : PicSingDanceRoutes.png(call.path));
        server.route("/papp/ai_ppt/modify", state::modify);
        server.route("/papp/listappfuninfo", call -> state.worksByKind(server, call));
        // The user looks at a kind of works: its works so far are seen, and its dot goes.
        server.route("/papp/readappfun", call -> {
            int funId = Integer.parseInt(call.field("funId", "0"));
            for (Object kind : (List<?>) state.worksByKind(server, call)) {
                Map<?, ?> entry = (Map<?, ?>) kind;
                if (entry.get("funId").equals(funId)) {
                    state.seen.put(funId, (Integer) entry.get("taskNum"));
                    return Map.of("funId", funId, "isTip", 0);
                }
            }
            return new AppServer.Reply(0, "功能不存在", null);
        });
    }
}
