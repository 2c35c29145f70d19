package appserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Image to video, photo enhance and mosaic (partial redraw): uploads, picture audit, task starts,
 * their progress, histories and deletes, and the files the answers name, each answer made from
 * the call.
 */
final class PhotoToolsRoutes {

    private final AtomicInteger nextUpload = new AtomicInteger(1);
    private final AtomicInteger nextVideo = new AtomicInteger(1);
    private final AtomicInteger nextRedraw = new AtomicInteger(1);
    private final AtomicInteger nextEnhance = new AtomicInteger(1);
    /**
     * Enhance tasks by id, in the order made: the picture they enhance, and how often their
     * progress was asked.
     */
    private final Map<String, String> enhanceImages = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, AtomicInteger> enhanceQueries = new ConcurrentHashMap<>();
    /**
     * When each enhance task was made, to the millisecond and each after the one before, so that
     * its time marks its place in the history; the last such time.
     */
    private final Map<String, String> enhanceTimes = new ConcurrentHashMap<>();
    private final AtomicLong lastEnhanceTime = new AtomicLong();
    /** Redraw tasks by id in the order made, with how often their progress was asked. */
    private final Map<String, AtomicInteger> redrawQueries = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Picture-to-video tasks by id in the order made, and how often progress was asked. */
    private final Map<Integer, Map<String, Object>> videos = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<Integer, AtomicInteger> videoQueries = new ConcurrentHashMap<>();
    /** The files uploaded, by their address's path; and each redraw task's picture and mask. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[][]> redrawFiles = new ConcurrentHashMap<>();

    /** How many enhance tasks one page of their history holds. */
    private static final int ENHANCE_PAGE = 6;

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

    /** The bytes of the file part of that name in a multipart body, or null. */
    static byte[] file(AppServer.Call call, String name) {
        String body = new String(call.bytes, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("name=\"" + name + "\"; filename=");
        int head = body.indexOf("\r\n\r\n", Math.max(part, 0));
        if (part < 0 || head < 0 || body.indexOf("\r\n") < 0) return null;
        int end = body.indexOf("\r\n" + body.substring(0, body.indexOf("\r\n")), head);
        return end < 0 ? null : body.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The picture in these bytes, or null when they hold none. */
    static BufferedImage picture(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The uploaded picture at twice its size. */
    private static byte[] enhanced(byte[] upload) {
        BufferedImage image = picture(upload);
        BufferedImage large = new BufferedImage(image.getWidth() * 2, image.getHeight() * 2, BufferedImage.TYPE_INT_ARGB);
        large.createGraphics().drawImage(image, 0, 0, large.getWidth(), large.getHeight(), null);
        return png(large);
    }

    /** The picture with the area its mask clears filled with the mean colour of the rest. */
    private static byte[] redrawn(byte[][] files) {
        BufferedImage image = picture(files[0]);
        BufferedImage mask = picture(files[1]);
        long[] sum = new long[4];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (mask.getRGB(x, y) >>> 24 == 0) continue;
                int rgb = image.getRGB(x, y);
                sum[0] += rgb >> 16 & 0xff;
                sum[1] += rgb >> 8 & 0xff;
                sum[2] += rgb & 0xff;
                sum[3]++;
            }
        }
        long n = Math.max(sum[3], 1);
        int fill = 0xff000000 | (int) (sum[0] / n) << 16 | (int) (sum[1] / n) << 8 | (int) (sum[2] / n);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (mask.getRGB(x, y) >>> 24 == 0) image.setRGB(x, y, fill);
            }
        }
        return png(image);
    }

    static void install(AppServer server) {
        PhotoToolsRoutes state = new PhotoToolsRoutes();
        // A stored file, kept as sent: its address names the folder, a number and the file's own name.
        server.route("/papp/upload_file", call -> {
            Map<String, String> parts = parts(call);
            String name = parts.getOrDefault("file", "file:upload").substring(5);
            String path = "/files/" + parts.getOrDefault("dir", "img") + "/" + state.nextUpload.getAndIncrement() + "-" + name;
            byte[] bytes = file(call, "file");
            if (bytes != null) state.uploads.put(path, bytes);
            return "https://app.example" + path;
        });
        // Picture audit: a picture passes when the file that came with the call holds one.
        server.route("/aicamera/img_audit", call -> {
            boolean sent = picture(file(call, "file")) != null;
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
        // A same-task id makes the video again from that task's picture.
        server.route("/papp/image_to_video", call -> {
            Map<String, String> parts = parts(call);
            boolean picture = parts.getOrDefault("files", "").startsWith("file:")
                    || !"0".equals(parts.getOrDefault("sameId", "0"))
                    || !"0".equals(parts.getOrDefault("sameId2", "0"));
            if (!picture) return null;
            int id = state.nextVideo.getAndIncrement();
            Map<String, Object> same = state.videos.get(Integer.parseInt(parts.getOrDefault("sameId", "0")));
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", id);
            task.put("prompt", parts.getOrDefault("prompt", ""));
            task.put("firstImageUrl", same != null ? same.get("firstImageUrl")
                    : "https://app.example/files/imgvideo/" + id + "-" + parts.getOrDefault("files", "file:picture.png").substring(5));
            task.put("videoType", Integer.parseInt(parts.getOrDefault("videoType", "1")));
            task.put("videoMode", Integer.parseInt(parts.getOrDefault("videoMode", "1")));
            task.put("isGuru", Integer.parseInt(parts.getOrDefault("isGuru", "0")));
            task.put("cfg", Float.parseFloat(parts.getOrDefault("cfg", "1.0")));
            task.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            state.videos.put(id, task);
            state.videoQueries.put(id, new AtomicInteger());
            return id;
        });
        // The picture-to-video history, newest first, ten a page below lastId; with an id, that
        // task alone, its progress asked once more: queued, made at the second query (a prompt
        // with a risk word fails the video audit, and may be tried again).
        server.route("/papp/image_to_video_record", call -> {
            int id = Integer.parseInt(call.field("id", "0"));
            int lastId = Integer.parseInt(call.field("lastId", "0"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (id > 0) {
                if (!state.videos.containsKey(id)) return new AppServer.Reply(0, "no such task", null);
                state.videoQueries.get(id).incrementAndGet();
            }
            synchronized (state.videos) {
                state.videos.keySet().forEach(key -> {
                    if (id > 0 ? key == id : lastId <= 0 || key < lastId) list.add(0, state.video(key, server));
                });
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("next", list.size() > 10);
            result.put("list", list.subList(0, Math.min(10, list.size())));
            return result;
        });
        // Deletes the tasks of the comma-joined ids; a task being made stays.
        server.route("/papp/image_to_video_del", call -> {
            for (String id : call.field("ids", "").split(",")) {
                if (!id.isEmpty() && state.videos.containsKey(Integer.parseInt(id))
                        && (int) state.video(Integer.parseInt(id), server).get("taskStatus") != 50) {
                    state.videos.remove(Integer.parseInt(id));
                }
            }
            return Map.of("ids", call.field("ids", ""));
        });
        // A failed task is queued again; any other is refused.
        server.route("/papp/image_to_video_retry", call -> {
            int id = Integer.parseInt(call.field("id", "0"));
            if (!state.videos.containsKey(id) || (int) state.video(id, server).get("taskStatus") <= 100) {
                return new AppServer.Reply(0, "该任务不能重试", null);
            }
            state.videoQueries.get(id).set(0);
            return Map.of("id", id);
        });
        // The background music a made video can take: two groups of two tracks, each a tone.
        server.route("/papp/backgroundmusic", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String group : List.of("轻快", "抒情")) {
                List<Map<String, Object>> tracks = new ArrayList<>();
                for (int i = 1; i <= 2; i++) {
                    int id = groups.size() * 2 + i;
                    tracks.add(Map.of("id", id, "name", group + " " + i,
                            "url", "https://files.appserver.example/audio/" + id + ".mp3"));
                }
                groups.add(Map.of("typeName", group, "musicList", tracks));
            }
            return groups;
        });
        // A made video takes the music chosen and is made again with it.
        server.route("/papp/image_to_video_bgm", call -> {
            Map<String, String> parts = parts(call);
            int id = Integer.parseInt(parts.getOrDefault("taskId", "0"));
            Map<String, Object> task = state.videos.get(id);
            if (task == null) return new AppServer.Reply(0, "任务不存在", null);
            task.put("musicId", Integer.parseInt(parts.getOrDefault("musicId", "0")));
            task.put("haveMusic", true);
            state.videoQueries.get(id).set(0);
            return id;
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
            if (all) state.redrawFiles.put(taskId, new byte[][]{file(call, "file"), file(call, "maskFile")});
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
        // Deletes the redraw tasks of the comma-joined ids.
        server.route("/papp/part_redraw/batch_del", call -> {
            for (String id : call.field("ids", "").split(",")) state.redrawQueries.remove("redraw-" + id);
            return Map.of("ids", call.field("ids", ""));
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
            long made = state.lastEnhanceTime.updateAndGet(last -> Math.max(System.currentTimeMillis(), last + 1));
            state.enhanceTimes.put(taskId, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(made)));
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
        // Deletes the enhance tasks of the comma-joined ids.
        server.route("/aicamera/enhance/del", call -> {
            for (String id : call.field("ids", "").split(",")) {
                state.enhanceImages.remove("enhance-" + id);
                state.enhanceQueries.remove("enhance-" + id);
                state.enhanceTimes.remove("enhance-" + id);
            }
            return Map.of("ids", call.field("ids", ""));
        });
        // The files the answers name: an upload as it came, an enhanced one larger, a redrawn one
        // from its task's picture and mask; else (covers, videos) a picture drawn in a colour of
        // its address, or a video made from its name.
        server.route("/files/", call -> {
            byte[] upload = state.uploads.get(call.path.replace("/files/enhanced/", "/files/"));
            byte[][] redraw = state.redrawFiles.get(call.path.replaceAll(".*/redraw/(.*)-1\\.png", "$1"));
            if (upload != null) return call.path.startsWith("/files/enhanced/") ? enhanced(upload) : upload;
            if (redraw != null) return redrawn(redraw);
            return call.path.endsWith(".mp4")
                    ? PicSingDanceRoutes.video(call.path.substring(call.path.lastIndexOf('/') + 1))
                    : DrawRoutes.png(8, 8, call.path.hashCode() & 0xffffff);
        });
        // The enhance history, newest first, a page of the tasks made before lastTime (the addTime
        // of the last one listed; the times compare as text), each at the progress it has reached.
        server.route("/aicamera/enhance/list", call -> {
            String lastTime = call.field("lastTime", "");
            List<Map<String, Object>> list = new ArrayList<>();
            state.enhanceImages.forEach((taskId, image) -> {
                String addTime = state.enhanceTimes.get(taskId);
                if (!lastTime.isEmpty() && addTime.compareTo(lastTime) >= 0) return;
                int status = state.enhanceStatus(state.enhanceQueries.get(taskId).get());
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", Integer.parseInt(taskId.substring(taskId.indexOf('-') + 1)));
                item.put("taskId", taskId);
                item.put("taskStatus", status);
                item.put("originalImg", image);
                item.put("resultImgUrl", status == 100 ? image.replace("/files/", "/files/enhanced/") : "");
                item.put("addTime", addTime);
                list.add(0, item);
            });
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isNext", list.size() > ENHANCE_PAGE);
            result.put("list", list.subList(0, Math.min(ENHANCE_PAGE, list.size())));
            return result;
        });
    }

    /** A picture-to-video task as its history shows it, by how often its progress was asked. */
    private Map<String, Object> video(int id, AppServer server) {
        Map<String, Object> task = new LinkedHashMap<>(videos.get(id));
        int queries = videoQueries.get(id).get();
        boolean refused = MusicPersonRoutes.of(server).riskWords.stream().anyMatch(((String) task.get("prompt"))::contains);
        int status = queries == 0 ? 0 : queries == 1 ? 50 : refused ? 101 : 100;
        task.put("taskStatus", status);
        task.put("status", status);
        task.put("queueCount", status == 0 ? 1 : 0);
        task.put("waitMin", status == 0 ? "1" : "0");
        task.put("canRetry", status > 100 ? 1 : 0);
        task.put("failReason", status > 100 ? "视频未通过审核" : "");
        task.put("cover", status == 100 ? "https://app.example/files/imgvideo/" + id + ".png" : "");
        task.put("video", status == 100 ? "https://app.example/files/imgvideo/" + id + ".mp4" : "");
        return task;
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
