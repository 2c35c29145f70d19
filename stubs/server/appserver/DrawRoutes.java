package appserver;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Drawing and its styles: each answer computed from the call. */
final class DrawRoutes {

    private final AtomicInteger nextTask = new AtomicInteger(1);
    /** Each drawing task: its prompt, size and the number of times it was queried. */
    private final Map<String, Map<String, Object>> tasks = new ConcurrentHashMap<>();

    private DrawRoutes() {
    }

    static void install(AppServer server) {
        DrawRoutes state = new DrawRoutes();
        // The drawing styles the app offers: two when the app names its app code, else one, numbered in order.
        server.route("/papp/ai_img/deepai/query_img_style", call -> {
            return styleList(call.field("appCode", "").isEmpty() ? 1 : 2);
        });
        // The example categories of the drawing page for the gender type asked (1 or 2).
        server.route("/papp/ai_img/query_pre_type", call -> {
            String type = call.field("type", "1");
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                Map<String, Object> tab = new LinkedHashMap<>();
                tab.put("collectionType", Integer.parseInt(type) * 10 + i);
                tab.put("title", "Type " + type + "." + i);
                tabs.add(tab);
            }
            return tabs;
        });
        // The examples of one category: two, numbered from the category, with their pictures.
        server.route("/papp/ai_img/query_pre_words", call -> {
            int category = Integer.parseInt(call.field("collectionType", "0"));
            List<Map<String, Object>> examples = new ArrayList<>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> example = new LinkedHashMap<>();
                example.put("id", category * 100 + i);
                example.put("type", Integer.parseInt(call.field("type", "1")));
                example.put("proportion", i == 1 ? "1:1" : "9:16");
                example.put("description", "Example " + category + "." + i);
                example.put("showImgUrl", "https://img.appserver.example/draw/example-" + category + "-" + i + ".png");
                example.put("sort", i);
                examples.add(example);
            }
            return examples;
        });
        // An example of a category that a tap on the page's top strip draws at once: the
        // category's examples in turn, its gender type the category's tens.
        AtomicInteger picks = new AtomicInteger();
        server.route("/papp/ai_img/query_pre_words_random", call -> {
            int category = Integer.parseInt(call.field("collectionType", "0"));
            int i = picks.getAndIncrement() % 2 + 1;
            Map<String, Object> example = new LinkedHashMap<>();
            example.put("id", category * 100 + i);
            example.put("type", category / 10);
            example.put("proportion", i == 1 ? "1:1" : "9:16");
            example.put("description", "Example " + category + "." + i);
            return example;
        });
        // The works shown on the drawing page's examples tab for the type asked: three, numbered from the type.
        server.route("/papp/ai_img/deepai/portfolio", call -> {
            int type = Integer.parseInt(call.field("type", "1"));
            List<Map<String, Object>> works = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                Map<String, Object> work = new LinkedHashMap<>();
                work.put("id", type * 1000 + i);
                work.put("type", type);
                work.put("proportion", i == 2 ? "9:16" : "1:1");
                work.put("description", "Work " + type + "." + i);
                work.put("showImgUrl", "https://img.appserver.example/draw/work-" + type + "-" + i + ".png");
                work.put("sort", i);
                works.add(work);
            }
            return works;
        });
        // A drawing task: a new id from a counter, keeping what the app asked for.
        server.route("/papp/ai_img/start_draw", call -> {
            String taskId = "draw-" + state.nextTask.getAndIncrement();
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("prompts", call.field("imgDescription", ""));
            task.put("imgSize", call.field("imgSize", "1:1"));
            task.put("queries", new AtomicInteger());
            state.tasks.put(taskId, task);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("taskId", taskId);
            result.put("prompts", call.field("imgDescription", ""));
            result.put("imgSize", call.field("imgSize", "1:1"));
            result.put("imgStyle", call.field("imgStyle", "0"));
            // A prompt that holds a risk word is refused as illegal text (50).
            String prompt = call.field("imgDescription", "");
            result.put("status", MusicPersonRoutes.of(server).riskWords.stream().anyMatch(prompt::contains) ? 50 : 1);
            return result;
        });
        // The task waits (1) on its first query and is done (4) from the second, with its picture.
        server.route("/papp/ai_img/query_schedule", call -> {
            String taskId = call.field("taskId", "");
            Map<String, Object> task = state.tasks.get(taskId);
            Map<String, Object> result = new LinkedHashMap<>();
            if (task == null) {
                result.put("status", 3);
                return result;
            }
            int queries = ((AtomicInteger) task.get("queries")).incrementAndGet();
            result.put("status", queries < 2 ? 1 : 4);
            result.put("prompts", task.get("prompts"));
            if (queries >= 2) {
                result.put("imgUrl", "https://img.appserver.example/draw/" + taskId + ".png?size="
                        + task.get("imgSize"));
            }
            return result;
        });
        // The picture of a task: a small PNG in one colour taken from the task id.
        server.route("/draw/", call -> png(8, 8, call.path.hashCode() & 0xffffff));
        // The points a video of the script costs: 10 for each 100 characters begun, half when it
        // is abbreviated; scripts over 300 characters may be abbreviated.
        server.route("/papp/ai_video/calculate_points", call -> {
            String script = java.net.URLDecoder.decode(call.field("scriptContent", ""), StandardCharsets.UTF_8);
            int length = script.length();
            boolean abbreviated = "1".equals(call.field("isAbbreviated", "0"));
            int points = 10 * (1 + length / 100);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("preConsumerPoints", abbreviated ? points / 2 : points);
            result.put("isAbbreviated", abbreviated);
            result.put("showAbbreviationButton", length > 300 ? 1 : 0);
            return result;
        });
        // The video styles offered (id, name; the two universal ones let the user pick characters),
        // each with a picture; sent under "data", where the style list reads them.
        server.route("/papp/ai_video/query_video_style", call -> {
            Object[][] styles = {{12, "万用写实", 1}, {14, "万用动漫", 1}, {9, "动漫2.0", 0}};
            List<Map<String, Object>> data = new ArrayList<>();
            for (Object[] style : styles) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("sort", data.size() + 1);
                item.put("icon", "https://img.appserver.example/draw/style-" + style[0] + ".png");
                item.put("videoStyleStr", style[1]);
                item.put("videoStyle", style[0]);
                item.put("supportSelectCharacter", style[2]);
                data.add(item);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 1);
            answer.put("msg", "success");
            answer.put("data", data);
            return new AppServer.Raw("application/json; charset=utf-8",
                    new com.google.gson.Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
        // The user's earlier videos of a style, to continue as characters: the stand-in keeps no
        // finished videos of any style, so each page is empty and the last.
        server.route("/papp/ai_video/model_history_list", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>());
            page.put("next", false);
            page.put("videoStyle", Integer.parseInt(call.field("videoStyle", "0")));
            return page;
        });
        // A like or dislike of a drawing or of a video's step, kept by task (and step).
        Map<String, String> feedback = new ConcurrentHashMap<>();
        server.route("/papp/ai_img/like_or_dislike", call -> {
            String taskId = call.field("taskId", "");
            feedback.put(taskId, call.field("likeOrDislike", "0"));
            return Map.of("taskId", taskId, "likeOrDislike", feedback.get(taskId));
        });
        server.route("/papp/ai_video/like_or_dislike", call -> {
            String key = call.field("taskId", "") + "|" + call.field("step", "");
            feedback.put(key, call.field("likeOrDislike", "0"));
            return Map.of("taskId", call.field("taskId", ""), "step", call.field("step", ""),
                    "likeOrDislike", feedback.get(key));
        });
        // The like or dislike kept for each video task asked for (taskIds) at the step: 0 for none.
        server.route("/papp/ai_video/like_or_dislike_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String taskId : call.field("taskIds", "").split(",")) {
                String kept = feedback.getOrDefault(taskId + "|" + call.field("step", ""), "0");
                if (!taskId.isEmpty()) list.add(Map.of("taskId", taskId, "likeOrDislike", Integer.parseInt(kept)));
            }
            return list;
        });
    }

    private static List<Map<String, Object>> styleList(int count) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Map<String, Object> style = new LinkedHashMap<>();
            style.put("sort", i);
            style.put("videoStyle", i);
            style.put("videoStyleStr", "Style " + i);
            style.put("supportSelectCharacter", 0);
            list.add(style);
        }
        return list;
    }

    /** A width x height PNG filled with one RGB colour. */
    static byte[] png(int width, int height, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[4096];
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        while (!deflater.finished()) {
            zipped.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
