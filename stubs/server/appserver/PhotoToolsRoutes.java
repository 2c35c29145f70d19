package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Image to video, photo enhance and mosaic (partial redraw): uploads, picture audit, task starts
 * and the progress of enhance tasks, each answer made from the call.
 */
final class PhotoToolsRoutes {

    private final AtomicInteger nextUpload = new AtomicInteger(1);
    private final AtomicInteger nextVideo = new AtomicInteger(1);
    private final AtomicInteger nextRedraw = new AtomicInteger(1);
    private final AtomicInteger nextEnhance = new AtomicInteger(1);
    /** Enhance tasks by id: the picture they enhance, and how often their progress was asked. */
    private final Map<String, String> enhanceImages = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> enhanceQueries = new ConcurrentHashMap<>();
    /** Redraw tasks by id, with how often their progress was asked. */
    private final Map<String, AtomicInteger> redrawQueries = new ConcurrentHashMap<>();

    private PhotoToolsRoutes() {
    }

    /**
     * The parts of a multipart body: a text part under its name, a file part under its name as
     * "file:" and the file name.
     */
    static Map<String, String> parts(AppServer.Call call) {
        Map<String, String> parts = new LinkedHashMap<>();
        String body = call.body;
        int end = body.indexOf("\r\n");
        if (!body.startsWith("--") || end < 0) return parts;
        String boundary = body.substring(0, end);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < head
                    ? "file:" + part.substring(file + 10, part.indexOf('"', file + 10))
                    : part.substring(head + 4, part.length() - 2);
            parts.put(key, value);
        }
        return parts;
    }

    static void install(AppServer server) {
        PhotoToolsRoutes state = new PhotoToolsRoutes();
        // A stored file: its address names the folder, a number and the file's own name.
        server.route("/papp/upload_file", call -> {
            Map<String, String> parts = parts(call);
            String name = parts.getOrDefault("file", "file:upload").substring(5);
            return "https://app.example/files/" + parts.getOrDefault("dir", "img") + "/"
                    + state.nextUpload.getAndIncrement() + "-" + name;
        });
        // Picture audit: a picture passes when a file came with the call.
        server.route("/aicamera/img_audit", call -> {
            boolean sent = parts(call).getOrDefault("file", "").startsWith("file:");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("success", sent);
            result.put("message", sent ? "ok" : "no picture");
            return result;
        });
        // The picture-to-video config of a gameplay: the points a video costs, styles, effects and
        // two groups of reference videos, each template's pictures on the stand-in.
        server.route("/papp/imgtovideoconfigV4", call -> {
            int gameplay = Integer.parseInt(call.field("gameplayId", "0"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("usePoints", 10 + gameplay);
            result.put("hdUsePoints", 20 + gameplay);
            result.put("guruUsePoints", 30 + gameplay);
            result.put("person", List.of(Map.of("k", "person", "v", "人物")));
            result.put("scenery", List.of(Map.of("k", "scenery", "v", "风景")));
            result.put("twoImage", List.of(Map.of("k", "hug", "v", "拥抱")));
            result.put("text", List.of(Map.of("k", "story", "v", "故事")));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String label : List.of("单图", "热门")) {
                List<Map<String, Object>> templates = new ArrayList<>();
                for (int i = 1; i <= 2; i++) {
                    Map<String, Object> template = new LinkedHashMap<>();
                    template.put("id", groups.size() * 10 + i);
                    template.put("tabType", 1);
                    template.put("videoType", 1);
                    template.put("coverImg", "https://app.example/files/covers/" + gameplay + "-" + groups.size() + "-" + i + ".png");
                    template.put("coverVideo", "https://app.example/files/covers/" + gameplay + "-" + groups.size() + "-" + i + ".mp4");
                    template.put("inspirationWords", label + " " + i);
                    templates.add(template);
                }
                groups.add(Map.of("labelName", label, "inspirationList", templates));
            }
            result.put("referenceVideos", groups);
            for (String list : List.of("oneReferenceVideos", "twoReferenceVideos", "threeReferenceVideos",
                    "txtReferenceVideos", "effectsReferenceVideos", "threePictures")) {
                result.put(list, groups.get(1).get("inspirationList"));
            }
            result.put("videoEffects", new ArrayList<>());
            result.put("gameplayVideos", new ArrayList<>());
            result.put("attributionVideos", new ArrayList<>());
            return result;
        });
        // A picture-to-video task: its id, or a refusal when no picture and no same-task id came.
        server.route("/papp/image_to_video", call -> {
            Map<String, String> parts = parts(call);
            boolean picture = parts.getOrDefault("files", "").startsWith("file:")
                    || !"0".equals(parts.getOrDefault("sameId", "0"))
                    || !"0".equals(parts.getOrDefault("sameId2", "0"));
            return picture ? state.nextVideo.getAndIncrement() : null;
        });
        // A partial redraw: started (status 0) when the picture, its mask and the smeared picture
        // all came; else refused (status 2).
        server.route("/papp/part_redraw/start", call -> {
            Map<String, String> parts = parts(call);
            boolean all = parts.getOrDefault("file", "").startsWith("file:")
                    && parts.getOrDefault("maskFile", "").startsWith("file:")
                    && parts.getOrDefault("processFile", "").startsWith("file:");
            Map<String, Object> result = new LinkedHashMap<>();
            String taskId = all ? "redraw-" + state.nextRedraw.getAndIncrement() : "";
            if (all) state.redrawQueries.put(taskId, new AtomicInteger());
            result.put("status", all ? 0 : 2);
            result.put("taskId", taskId);
            return result;
        });
        // The redraw history, newest first, and the progress of one task: each is redrawn at the
        // second progress query, its picture then on the stand-in.
        server.route("/papp/part_redraw/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            state.redrawQueries.forEach((taskId, queries) -> list.add(0, state.redraw(taskId, queries.get())));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("next", false);
            result.put("list", list);
            return result;
        });
        server.route("/papp/part_redraw/query_schedule", call -> {
            String taskId = call.field("taskId", "");
            AtomicInteger queries = state.redrawQueries.get(taskId);
            return queries == null ? null : state.redraw(taskId, queries.incrementAndGet());
        });
        // An enhance task for an uploaded picture (status 0); refused without one (status 2) or
        // while an earlier task is still being enhanced (status 1).
        server.route("/aicamera/enhance/create", call -> {
            String image = call.field("imgUrl", "");
            Map<String, Object> result = new LinkedHashMap<>();
            if (image.isEmpty()) {
                result.put("status", 2);
                return result;
            }
            boolean running = state.enhanceQueries.entrySet().stream()
                    .anyMatch(task -> state.enhanceStatus(task.getValue().get()) != 100);
            if (running) {
                result.put("status", 1);
                return result;
            }
            String taskId = "enhance-" + state.nextEnhance.getAndIncrement();
            state.enhanceImages.put(taskId, image);
            state.enhanceQueries.put(taskId, new AtomicInteger());
            result.put("status", 0);
            result.put("taskId", taskId);
            return result;
        });
        // Progress of an enhance task: generating at the first query, done with its picture from
        // the second on.
        server.route("/aicamera/enhance/query_schedule", call -> {
            String taskId = call.field("taskId", "");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("taskId", taskId);
            AtomicInteger queries = state.enhanceQueries.get(taskId);
            if (queries == null) {
                result.put("taskStatus", 101);
                result.put("failReason", "no such task");
                return result;
            }
            result.put("taskStatus", state.enhanceStatus(queries.incrementAndGet()));
            result.put("imgUrl", state.enhanceImages.get(taskId));
            result.put("magicImgUrl", state.enhanceImages.get(taskId).replace("/files/", "/files/enhanced/"));
            return result;
        });
        // The enhance history, newest first, each task at the progress it has reached.
        server.route("/aicamera/enhance/list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            state.enhanceImages.forEach((taskId, image) -> {
                int status = state.enhanceStatus(state.enhanceQueries.get(taskId).get());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Integer.parseInt(taskId.substring(taskId.indexOf('-') + 1)));
                item.put("taskId", taskId);
                item.put("taskStatus", status);
                item.put("originalImg", image);
                item.put("resultImgUrl", status == 100 ? image.replace("/files/", "/files/enhanced/") : "");
                list.add(0, item);
            });
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isNext", false);
            result.put("list", list);
            return result;
        });
    }

    /** A redraw task as the history shows it after that many progress queries. */
    private Map<String, Object> redraw(String taskId, int queries) {
        boolean done = queries >= 2;
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", Integer.parseInt(taskId.substring(taskId.indexOf('-') + 1)));
        task.put("taskId", taskId);
        task.put("taskStatus", done ? 100 : 50);
        task.put("sizeType", 1);
        task.put("imgInfos", done
                ? List.of(Map.of("imgUrl", "https://app.example/files/redraw/" + taskId + "-1.png", "status", 4))
                : new ArrayList<>());
        return task;
    }

    /** Generating until its second progress query, done from then on. */
    private int enhanceStatus(int queries) {
        return queries < 2 ? 50 : 100;
    }
}
