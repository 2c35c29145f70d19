package appserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

/**
 * Photo sing and photo dance: the template catalogues, task submission (a multipart upload of the
 * photo), the task history, the status of one task (it advances with each query) and the result
 * video and cover that a finished task names.
 */
final class PicSingDanceRoutes {

    /** The message the app takes as "this task is gone, stop polling". */
    static final String NO_TASK = "无法获取任务请稍后重试!";
    static final int SING_TEMPLATES = 6;
    static final int DANCE_GROUPS = 2;
    static final int DANCE_STYLES_PER_GROUP = 4;

    /** The tasks of one kind (sing or dance), newest first. */
    private static final class Tasks {
        final String kind;
        final AtomicLong next = new AtomicLong(1);
        final List<Map<String, Object>> list = new CopyOnWriteArrayList<>();

        Tasks(String kind) {
            this.kind = kind;
        }

        Map<String, Object> find(String taskId) {
            for (Map<String, Object> task : list) {
                if (task.get("taskId").equals(taskId)) return task;
            }
            return null;
        }

        /** The page after lastId (the whole list from the top when lastId is empty), 50 at most. */
        List<Map<String, Object>> page(String lastId) {
            int from = 0;
            Map<String, Object> last = lastId.isEmpty() ? null : find(lastId);
            if (last != null) from = list.indexOf(last) + 1;
            return new ArrayList<>(list.subList(from, Math.min(list.size(), from + 50)));
        }

        /** Each query moves an unfinished task on: queued (0), making (50), done (100). */
        Object query(AppServer.Call call, String base) {
            Map<String, Object> task = find(call.field("taskId", ""));
            if (task == null) return new AppServer.Reply(0, NO_TASK, null);
            int status = (Integer) task.get("taskStatus");
            if (status < 100) {
                status = status == 0 ? 50 : 100;
                task.put("taskStatus", status);
                task.put("queueLeng", 0);
                if (status == 100) {
                    String id = (String) task.get("taskId");
                    task.put("videoUrl", base + "/papp/" + kind + "/video/" + id + ".mp4");
                    task.put("generateTime", 5);
                }
            }
            return task;
        }

        Object delete(AppServer.Call call) {
            int removed = 0;
            for (String id : call.field("taskIds", "").split(",")) {
                Map<String, Object> task = find(id);
                if (task != null && list.remove(task)) removed++;
            }
            return removed;
        }
    }

    private PicSingDanceRoutes() {
    }

    static void install(AppServer server) {
        Tasks sing = new Tasks("sing");
        Tasks dance = new Tasks("dance");
        String base = server.url();

        // Templates to sing: id i lasts i+7 seconds at 2 points a second; each third one is an
        // emoji song (newType 0), which the full list hides.
        server.route("/papp/singstyleconfig", call -> {
            List<Map<String, Object>> templates = new ArrayList<>();
            for (int i = 1; i <= SING_TEMPLATES; i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("id", i);
                t.put("singName", "song " + i);
                t.put("singCover", base + "/papp/sing/cover?id=" + i);
                t.put("showUrl", base + "/papp/sing/video/template-" + i + ".mp4");
                t.put("sort", i);
                t.put("duraion", i + 7);
                t.put("points", (i + 7) * 2);
                t.put("newType", i % 3 == 0 ? 0 : 1);
                t.put("type", i % 2);
                templates.add(t);
            }
            return templates;
        });
        // A sing task from the uploaded photo and a template the catalogue holds (or, with
        // sameId 0, an uploaded song).
        server.route("/papp/submitsingtask", call -> {
            Map<String, String> parts = parts(call.body);
            int sameId = Integer.parseInt(parts.getOrDefault("sameId", "0"));
            if (parts.getOrDefault("file", "").isEmpty()) return new AppServer.Reply(0, "请上传图片", null);
            if (sameId == 0 ? parts.getOrDefault("audioFile", "").isEmpty() : sameId < 1 || sameId > SING_TEMPLATES) {
                return new AppServer.Reply(0, "模板不存在: " + sameId, null);
            }
            String taskId = "sing-" + sing.next.getAndIncrement();
            Map<String, Object> task = newTask(taskId, base, "sing");
            task.put("singId", sameId);
            task.put("sameType", Integer.parseInt(parts.getOrDefault("type", "0")));
            sing.list.add(0, task);
            return taskId;
        });
        server.route("/papp/singtaskhistory", call -> sing.page(call.field("taskId", "")));
        server.route("/papp/getsingtask", call -> sing.query(call, base));
        server.route("/papp/delsingtask", sing::delete);
        server.route("/papp/submitsingtaskoriginalpic", call -> parts(call.body).getOrDefault("taskId", ""));

        // Dance styles in groups: group g holds styles g*10+1.., each worth its own id in points.
        server.route("/papp/dancedristyleconfig", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (int g = 1; g <= DANCE_GROUPS; g++) {
                List<Map<String, Object>> styles = new ArrayList<>();
                for (int s = 1; s <= DANCE_STYLES_PER_GROUP; s++) {
                    int id = g * 10 + s;
                    Map<String, Object> style = new LinkedHashMap<>();
                    style.put("id", id);
                    style.put("danceName", "dance " + id);
                    style.put("sort", s);
                    style.put("points", id);
                    style.put("url", base + "/papp/dance/video/style-" + id + ".mp4");
                    style.put("videoCover", base + "/papp/dance/cover?id=" + id);
                    style.put("videoDynamicCover", base + "/papp/dance/cover?id=" + id);
                    styles.add(style);
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("dirId", g);
                group.put("name", "group " + g);
                group.put("sortId", g);
                group.put("styleVOList", styles);
                groups.add(group);
            }
            return groups;
        });
        // A dance task from the uploaded photo (or a photo already on the server) and a style.
        server.route("/papp/submitdancetask", call -> {
            Map<String, String> parts = parts(call.body);
            int danceId = Integer.parseInt(parts.getOrDefault("danceId", "0"));
            int group = danceId / 10;
            int style = danceId % 10;
            if (parts.getOrDefault("file", "").isEmpty() && parts.getOrDefault("sameId2", "").isEmpty()) {
                return new AppServer.Reply(0, "请上传图片", null);
            }
            if (group < 1 || group > DANCE_GROUPS || style < 1 || style > DANCE_STYLES_PER_GROUP) {
                return new AppServer.Reply(0, "舞蹈风格不存在: " + danceId, null);
            }
            String taskId = "dance-" + dance.next.getAndIncrement();
            Map<String, Object> task = newTask(taskId, base, "dance");
            task.put("style_id", danceId);
            task.put("style_name", "dance " + danceId);
            task.put("duration", 5 + style);
            task.put("sameType", Integer.parseInt(parts.getOrDefault("sameType", "0")));
            dance.list.add(0, task);
            return taskId;
        });
        server.route("/papp/dancetaskhistory", call -> dance.page(call.field("taskId", "")));
        server.route("/papp/getdancetask", call -> dance.query(call, base));
        server.route("/papp/deldancetask", dance::delete);
        server.route("/papp/submitdancetaskoriginalpic", call -> parts(call.body).getOrDefault("taskId", ""));

        // The media the answers name: a cover drawn in a colour of its id, and a video of bytes
        // made from the task id that names its file ("<taskId>.mp4").
        for (String kind : new String[] {"sing", "dance"}) {
            server.route("/papp/" + kind + "/cover", call -> png(call.field("id", call.field("taskId", "0"))));
            server.route("/papp/" + kind + "/video/", call ->
                    video(call.path.substring(call.path.lastIndexOf('/') + 1).replace(".mp4", "")));
        }
    }

    private static Map<String, Object> newTask(String taskId, String base, String kind) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", taskId);
        task.put("taskStatus", 0);
        task.put("queueLeng", 1);
        task.put("waitTime", 10);
        task.put("canRetry", 0);
        task.put("auditStatus", 0);
        task.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        task.put("pic_url", base + "/papp/" + kind + "/cover?taskId=" + taskId);
        return task;
    }

    /** The parts of a multipart/form-data body, by name; a file part's value is its content. */
    static Map<String, String> parts(String body) {
        Map<String, String> parts = new LinkedHashMap<>();
        int eol = body.indexOf("\r\n");
        if (!body.startsWith("--") || eol < 0) return parts;
        String boundary = body.substring(0, eol);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), value);
        }
        return parts;
    }

    /** A 64x64 PNG filled with a colour made from the key. */
    static byte[] png(String key) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(key.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An MP4-typed run of 4 KiB: the ftyp box, then the task id repeated. */
    static byte[] video(String taskId) {
        byte[] out = new byte[4096];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        System.arraycopy(head, 0, out, 0, head.length);
        byte[] id = taskId.getBytes(StandardCharsets.UTF_8);
        for (int i = head.length; i < out.length && id.length > 0; i++) {
            out[i] = id[(i - head.length) % id.length];
        }
        return out;
    }
}
