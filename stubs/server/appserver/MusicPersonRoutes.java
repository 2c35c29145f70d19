package appserver;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Function;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Music (a song from a prompt or lyrics) and digital person (a talking video of a recorded
 * character): tasks the server makes from what the app sends, whose state moves on each time the
 * app asks, and the song, cover and video files they end in, served by this server.
 */
public final class MusicPersonRoutes {

    private static final Map<AppServer, MusicPersonRoutes> SERVERS =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final String MEDIA = "https://media.appserver.example";
    private static final Gson GSON = new Gson();
    private static final List<String> GENRES = List.of("流行", "情歌", "民谣", "摇滚");
    private static final List<String> EMOTIONS = List.of("欢快", "伤感", "温暖");
    private static final List<String> INSTRUMENTS = List.of("钢琴", "吉他");

    /** Words the text audit refuses; a test names them. */
    public final Set<String> riskWords = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Music tasks by task id: the prompt the user gave and the songs made for it. */
    private final Map<String, String> prompts = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, Object>>> songs = new ConcurrentHashMap<>();
    /** How often each music task's progress was asked for. */
    private final Map<String, AtomicInteger> polls = new ConcurrentHashMap<>();
    /** The user's characters and talking videos, in the order made. */
    private final List<Map<String, Object>> figures = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> videos = new CopyOnWriteArrayList<>();

    private MusicPersonRoutes() {
    }

    /** The music and person state of one server. */
    public static MusicPersonRoutes of(AppServer server) {
        return SERVERS.get(server);
    }

    static void install(AppServer server) {
        MusicPersonRoutes state = new MusicPersonRoutes();
        SERVERS.put(server, state);
        // Text audit, for every part: the text passes unless it holds a risk word, which the
        // answer names.
        state.riskWords.addAll(Arrays.asList("赌博", "毒品", "诈骗"));
        server.route("/papp/ali/text_audit_v3", call -> {
            // The app encodes the text before it puts it in the form.
            String text = URLDecoder.decode(call.field("text", ""), StandardCharsets.UTF_8);
            List<String> found = new ArrayList<>();
            for (String word : state.riskWords) {
                if (text.contains(word)) found.add(word);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("isPass", found.isEmpty());
            result.put("label", found.isEmpty() ? 0 : 1);
            result.put("contentType", Integer.parseInt(call.field("type", "0")));
            result.put("riskWords", found);
            return result;
        });

        // Music: one label of ideas for songs with words (absoluteMusic 1), one for pure music.
        server.route("/papp/ai_audio/inspiration_list", call -> {
            boolean words = "1".equals(call.field("absoluteMusic", "0"));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("labelContent", words ? "我想给【家人】写一首歌" : "【钢琴】独奏");
            line.put("must", 1);
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("labelName", words ? "给家人写首歌" : "乐曲独奏");
            label.put("defaultContent", "");
            label.put("inspirationList", List.of(line));
            return List.of(label);
        });
        // The script of a song is reported: the server opens a task for it.
        server.route("/papp/ai_audio/report_task", call -> {
            int id = state.nextId.getAndIncrement();
            String taskId = "music-" + id;
            // The song's words if the user gave them, else the idea for it (the app encodes both).
            state.prompts.put(taskId, URLDecoder.decode(call.field("prompt", call.field("inspiration", "")),
                    StandardCharsets.UTF_8));
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("id", id);
            task.put("taskId", taskId);
            task.put("tags", List.of());
            return taskList(List.of(task));
        });
        // The model writes a text for the keyword, streamed a line at a time (server-sent events):
        // a title in 《》 and verses made of the keyword.
        Function<AppServer.Call, Object> outline = server.handler("/app/to_big_model");
        server.route("/app/to_big_model", call -> {
            // PPT's outline models (46, 48, 49) are answered by the PPT routes.
            if (outline != null && Arrays.asList("46", "48", "49").contains(call.field("incantationId", ""))) {
                return outline.apply(call);
            }
            // The form is decoded once already (AppServer.parseForm): a keyword holding "%" is kept as it is.
            String keyword = call.field("keyword", "");
            // The title is the keyword's first clause, whole.
            String title = keyword.replaceAll("^[\\s\\p{P}]+", "").split("[\\s\\p{P}]+")[0];
            List<String> lines = List.of("《" + title + "》\n", "[主歌]\n" + keyword + "\n",
                    "[副歌]\n唱给你听，" + keyword + "\n");
            StringBuilder events = new StringBuilder();
            for (int i = 0; i < lines.size(); i++) {
                Map<String, Object> piece = new LinkedHashMap<>();
                piece.put("status", 1);
                piece.put("content", lines.get(i));
                piece.put("isEnd", i == lines.size() - 1);
                events.append("data: ").append(GSON.toJson(piece)).append("\n\n");
            }
            events.append("data: [DONE]\n\n");
            return events.toString().getBytes(StandardCharsets.UTF_8);
        });
        // A genre and a mood that fit the words: a love song or pop, sad or happy.
        server.route("/papp/ai_audio/rec_genre_emotion", call -> {
            String prompt = call.field("prompt", "");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("musicGenre", GENRES.get(prompt.contains("爱") ? 1 : 0));
            result.put("musicEmotions", EMOTIONS.get(prompt.contains("泪") || prompt.contains("哭") ? 1 : 0));
            return result;
        });
        // Starting the task makes two songs of the prompt, not yet made; one task at a time.
        server.route("/papp/ai_audio/start_task", call -> {
            for (String making : state.songs.keySet()) {
                AtomicInteger asked = state.polls.get(making);
                if (asked == null || asked.get() < 3) {
                    return new AppServer.Reply(0, "当前存在进行中的任务", null);
                }
            }
            String taskId = call.field("taskId", "");
            String prompt = state.prompts.getOrDefault(taskId, "");
            List<Map<String, Object>> made = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                int id = state.nextId.getAndIncrement();
                Map<String, Object> song = new LinkedHashMap<>();
                song.put("id", id);
                song.put("taskId", taskId);
                String title = call.field("title", prompt.length() > 8 ? prompt.substring(0, 8) : prompt);
                song.put("title", title + " " + (i + 1));
                song.put("prompt", prompt);
                song.put("tags", List.of(call.field("musicGenre", "pop"),
                        call.field("musicEmotions", i == 0 ? "happy" : "calm")));
                song.put("duration", 30 + prompt.length());
                song.put("absoluteMusic", Integer.parseInt(call.field("absoluteMusic", "0")));
                made.add(song);
            }
            state.songs.put(taskId, made);
            return taskList(made);
        });
        // Progress of a task's songs (see songsOf).
        server.route("/papp/ai_audio/query_schedule", call -> {
            String taskId = call.field("taskId", "");
            state.polls.computeIfAbsent(taskId, t -> new AtomicInteger()).incrementAndGet();
            return taskList(state.songsOf(taskId));
        });
        // The user's songs, newest task first, each as far as its task has been followed.
        server.route("/papp/ai_audio/music_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> tasks = new ArrayList<>(state.songs.keySet());
            tasks.sort((a, b) -> Integer.parseInt(b.substring("music-".length()))
                    - Integer.parseInt(a.substring("music-".length())));
            for (String taskId : tasks) {
                list.addAll(state.songsOf(taskId));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("musicList", list);
            result.put("next", false);
            return result;
        });
        // A song's details, with its files once it is made.
        server.route("/papp/ai_audio/music_detail", call -> {
            int id = Integer.parseInt(call.field("id", "0"));
            for (String taskId : state.songs.keySet()) {
                for (Map<String, Object> song : state.songsOf(taskId)) {
                    if (((Integer) song.get("id")) == id) return song;
                }
            }
            return new AppServer.Reply(0, "歌曲不存在", null);
        });
        // The files: a short tone whose pitch comes from the id, and a cover of one colour.
        server.route("/media/song/", call -> tone(fileId(call.path)));
        server.route("/media/cover/", call -> png(fileId(call.path)));

        // Digital person: the text the user reads aloud while recording a character.
        server.route("/papp/gethumanoraltext", call -> Map.of("text",
                "大家好，这是我的第" + (state.figures.size() + 1) + "个数字人形象。\n\n请用自然的语气读出这段话。"));
        // Sample scripts, one for each of the user's characters and one more.
        server.route("/papp/humancopywritingtips", call -> {
            List<String> tips = new ArrayList<>();
            for (int i = 0; i <= state.figures.size(); i++) {
                tips.add("大家好，这是我的第" + (i + 1) + "条数字人口播视频，欢迎大家关注我。");
            }
            return tips;
        });
        // A recorded video is submitted as a character: made at once from the uploaded file.
        server.route("/papp/submithumanfigure", call -> {
            int id = state.nextId.getAndIncrement();
            Map<String, Object> figure = new LinkedHashMap<>();
            figure.put("id", id);
            figure.put("taskId", "figure-" + id);
            figure.put("schedule", call.body.contains("filename=") ? 2 : 3);
            figure.put("isUse", 0);
            figure.put("pic_url", MEDIA + "/media/cover/" + id + ".png");
            state.figures.add(figure);
            return figure.get("taskId");
        });
        server.route("/papp/listhumanfigure", call -> new ArrayList<>(state.figures));
        server.route("/papp/gethumanfigure", call -> {
            for (Map<String, Object> figure : state.figures) {
                if (figure.get("taskId").equals(call.field("taskId", ""))) return figure;
            }
            return new AppServer.Reply(0, "形象不存在", null);
        });
        server.route("/papp/delhumanfigure", call -> {
            state.figures.removeIf(f -> f.get("taskId").equals(call.field("taskId", "")));
            return null;
        });
        // A talking video of a character saying the text; the character is then in use.
        server.route("/papp/submithumantask", call -> {
            String figureId = call.field("figureId", "");
            String taskId = "person-" + state.nextId.getAndIncrement();
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("taskId", taskId);
            video.put("figureId", Integer.parseInt(figureId));
            video.put("polls", 0);
            video.put("text", call.field("text", ""));
            video.put("taskStatus", 0);
            video.put("duration", String.valueOf(Math.max(1, call.field("text", "").length() / 4)));
            state.videos.add(0, video);
            for (Map<String, Object> figure : state.figures) {
                if (String.valueOf(figure.get("id")).equals(figureId)) {
                    figure.put("isUse", 1);
                    video.put("figure_pic_url", figure.get("pic_url"));
                }
            }
            return taskId;
        });
        // The user's talking videos, newest first.
        server.route("/papp/humantaskhistory", call -> new ArrayList<>(state.videos));
        // A video is queued at the first query, half made at the second, made at the third.
        server.route("/papp/gethumantask", call -> {
            for (Map<String, Object> video : state.videos) {
                if (!video.get("taskId").equals(call.field("taskId", ""))) continue;
                int poll = (Integer) video.get("polls") + 1;
                video.put("polls", poll);
                video.put("taskStatus", poll == 1 ? 0 : poll == 2 ? 50 : 100);
                video.put("queueLeng", poll == 1 ? 1 : 0);
                if (poll >= 3) {
                    String id = video.get("taskId").toString().substring("person-".length());
                    video.put("videoUrl", MEDIA + "/media/video/" + id + ".mp4");
                }
                return video;
            }
            return new AppServer.Reply(0, "无法获取任务请稍后重试!", null);
        });
        // The stand-in makes no pictures move: a video file is just the MP4 type box.
        server.route("/media/video/", call ->
                new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});

        // The styles a song may be made in: the genres and moods the server recommends from
        // (rec_genre_emotion), instruments and rhythms; the other switch gets them as tag groups.
        server.route("/papp/ai_audio/setting_info", call -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("musicGenre", GENRES);
            result.put("musicEmotions", EMOTIONS);
            result.put("musicalInstrument", INSTRUMENTS);
            result.put("musicRhythm", List.of("慢速", "中速", "快速"));
            return result;
        });
        server.route("/papp/ai_audio/music/planb_tags", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            String[] names = {"曲风", "风格", "音色"};
            for (List<String> tags : List.of(GENRES, EMOTIONS, INSTRUMENTS)) {
                List<Map<String, Object>> contents = new ArrayList<>();
                for (String tag : tags) {
                    contents.add(Map.of("type", groups.size() + 1, "description", tag));
                }
                groups.add(Map.of("tag", names[groups.size()], "contents", contents));
            }
            return groups;
        });
        // A song deleted, liked or disliked, renamed: by its id; an id the user has no song of is
        // refused.
        server.route("/papp/ai_audio/del", call -> {
            List<String> ids = Arrays.asList(call.field("ids", "").split(","));
            int removed = 0;
            for (List<Map<String, Object>> made : state.songs.values()) {
                int before = made.size();
                made.removeIf(song -> ids.contains(String.valueOf(song.get("id"))));
                removed += before - made.size();
            }
            return removed == 0 ? new AppServer.Reply(0, "歌曲不存在", null) : removed;
        });
        server.route("/papp/ai_audio/like_or_dislike", call -> state.setSong(call, "audioLikeOrDislike",
                Integer.parseInt(call.field("likeOrDislike", "0"))));
        server.route("/papp/ai_audio/modify_title", call -> call.field("title", "").isBlank()
                ? new AppServer.Reply(0, "标题不能为空", null) : state.setSong(call, "title", call.field("title", "")));
        // Talking videos deleted by their task ids.
        server.route("/papp/delhumantask", call -> {
            List<String> ids = Arrays.asList(call.field("taskIds", "").split(","));
            int before = state.videos.size();
            state.videos.removeIf(video -> ids.contains(video.get("taskId")));
            int removed = before - state.videos.size();
            return removed == 0 ? new AppServer.Reply(0, "任务不存在", null) : removed;
        });
    }

    /**
     * The songs of a task as far as they are made: queued until its progress is asked for twice,
     * half made at the second query, made (with song and cover files) from the third.
     */
    private List<Map<String, Object>> songsOf(String taskId) {
        AtomicInteger asked = polls.get(taskId);
        int poll = asked == null ? 0 : asked.get();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> song : songs.getOrDefault(taskId, List.of())) {
            Map<String, Object> item = new LinkedHashMap<>(song);
            item.put("tags", String.join(",", (List<String>) song.get("tags")));
            int taskStatus = poll <= 1 ? 0 : poll == 2 ? 50 : 100;
            item.put("taskStatus", taskStatus);
            item.put("status", taskStatus == 100 ? 0 : 2);
            if (taskStatus == 100) {
                item.put("audioUrl", MEDIA + "/media/song/" + song.get("id") + ".wav");
                item.put("coverUrl", MEDIA + "/media/cover/" + song.get("id") + ".png");
            }
            list.add(item);
        }
        return list;
    }

    /** Sets a field of the song with the call's id; refused when the user has no such song. */
    private Object setSong(AppServer.Call call, String field, Object value) {
        for (List<Map<String, Object>> made : songs.values()) {
            for (Map<String, Object> song : made) {
                if (String.valueOf(song.get("id")).equals(call.field("id", ""))) {
                    song.put(field, value);
                    return null;
                }
            }
        }
        return new AppServer.Reply(0, "歌曲不存在", null);
    }

    /** The id a file is named by: /media/song/7.wav is 7. */
    private static int fileId(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return Integer.parseInt(name.substring(0, name.indexOf('.')));
    }

    private static Map<String, Object> taskList(List<Map<String, Object>> list) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskList", list);
        return result;
    }

    /** A WAV file of a quarter second of a sine tone. */
    static byte[] tone(int id) {
        int rate = 8000;
        int samples = rate / 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        double pitch = 220 + 20 * (id % 20);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (8000 * Math.sin(2 * Math.PI * pitch * i / rate)));
        }
        return out.toByteArray();
    }

    /** An 8x8 PNG of one colour, from the id. */
    static byte[] png(int id) {
        int rgb = 0x204080 + id * 0x1F3D5B;
        byte[] raw = new byte[8 * (1 + 8 * 3)];
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                int at = y * 25 + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[512];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        writeBigInt(out, data.length);
        out.writeBytes(name);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeBigInt(out, (int) crc.getValue());
    }

    private static void writeBigInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.US_ASCII));
    }
}
