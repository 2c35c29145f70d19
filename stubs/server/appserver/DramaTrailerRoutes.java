package appserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Short drama (a script made into a short video), trailer (a video made from an idea and the
 * user's pictures) and a video task's storyboard changes: the tasks the app starts, kept per
 * server, each answer computed from the call.
 */
final class DramaTrailerRoutes {

    /** Words the stand-in's text audit refuses; any text holding one of them does not pass. */
    static final List<String> RISK_WORDS = Arrays.asList("赌博", "毒品");

    /** A speaker of a script line: up to eight characters before a colon at a line start. */
    private static final Pattern SPEAKER = Pattern.compile("(?m)^\\s*([^\\s：:]{1,8})[：:]");

    /**
     * A being a story counts in (group 1), or that stands, quoted or not, at a line or clause start
     * before 在, or before 和 and a counted one (group 2); never punctuation.
     */
    private static final Pattern BEING = Pattern.compile(
            "(?m)[一两三][只个位头条]([^\\s\\p{P}在里]{1,6}?)(?=[在里\\s\\p{P}]|$)"
                    + "|(?:^|\\p{P})(?![两三][只个位头条])([^\\s\\p{P}一]{2,4}?)[\\p{Pe}\\p{Pf}]?(?:在|和(?=[一两三][只个位头条]))");

    /** A frame's width and height in each video size, 1 to 5 (9:16, 16:9, 1:1, 4:3, 3:4). */
    private static final int[][] FRAME_SIZES = {{720, 1280}, {1280, 720}, {720, 720}, {960, 720}, {720, 960}};

    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Trailer tasks by task id. */
    private final Map<String, Map<String, Object>> trailers = new ConcurrentHashMap<>();
    /** Short drama tasks by task id. */
    private final Map<String, Map<String, Object>> dramas = new ConcurrentHashMap<>();
    /** How often each short drama task's progress was asked for. */
    private final Map<String, AtomicInteger> polls = new ConcurrentHashMap<>();
    /** The shots of each trailer (their addresses, in order), as replaced since it was started. */
    private final Map<String, List<String>> shots = new ConcurrentHashMap<>();
    /** The frames of each video task, as changed since its storyboard was first asked for. */
    private final Map<String, List<Map<String, Object>>> boards = new ConcurrentHashMap<>();
    /** Each change of a frame: its video task, sort, new picture and description, and queries. */
    private final Map<String, Map<String, Object>> changes = new ConcurrentHashMap<>();
    /** Videos composed again from a changed storyboard: their source task and the queries. */
    private final Map<String, Map<String, Object>> videos = new ConcurrentHashMap<>();
    /** One-click videos by task id: the outline and script reported, and what it was started with. */
    private final Map<String, Map<String, Object>> clips = new ConcurrentHashMap<>();

    private DramaTrailerRoutes() {
    }

    static void install(AppServer server) {
        DramaTrailerRoutes state = new DramaTrailerRoutes();
        server.route("/papp/short_video/pre_list", call -> state.presets());
        server.route("/papp/short_video/extends_button", call -> state.extendFlags());
        server.route("/papp/short_video/start_task", state::startDrama);
        server.route("/papp/short_video/query_schedule", state::dramaSchedule);
        server.route("/papp/short_video/query_characters", state::characters);
        server.route("/papp/short_video/commit_characters", state::commitCharacters);
        server.route("/papp/short_video/detail", state::dramaDetail);
        server.route("/papp/short_video/extends_list", state::extendList);
        server.route("/papp/upload_file", DramaTrailerRoutes::upload);
        server.route("/papp/ai_video/query_recommend_audio", DramaTrailerRoutes::recommendAudio);
        server.route("/papp/batch/img_audit", DramaTrailerRoutes::imageAudit);
        server.route("/papp/promo_video/start_task", state::startTrailer);
        server.route("/papp/promo_video/detail", state::trailerDetail);
        server.route("/papp/promo_video/query_schedule", state::trailerSchedule);
        server.route("/papp/promo_video/storyboard_list", state::storyboard);
        server.route("/papp/promo_video/history_list", call -> state.trailerHistory());
        server.route("/papp/promo_video/storyboard_replace", state::replaceShot);
        server.route("/papp/promo_video/storyboard_restart", state::restartTrailer);
        // Trailers deleted from the works (comma-joined task ids), and the trailers' videos and covers.
        server.route("/papp/promo_video/batch_del", call -> {
            List<String> ids = Arrays.asList(call.field("taskId", "").split(","));
            return state.trailers.keySet().removeIf(ids::contains) ? null : new AppServer.Reply(0, "任务不存在", null);
        });
        server.route("/trailer/", call -> call.path.endsWith(".mp4")
                ? PicSingDanceRoutes.video(call.path) : PicSingDanceRoutes.png(call.path));
        server.route("/papp/ai_video/task_detail", state::videoDetail);
        server.route("/papp/ai_video/storyboard_list", call -> {
            List<Map<String, Object>> frames = state.frames(call.field("taskId", ""));
            return frames != null ? frames : new AppServer.Reply(0, "任务不存在", null);
        });
        server.route("/papp/ai_video/storyboard_prompt", state::framePrompt);
        server.route("/papp/ai_video/modify_storyboard", state::modifyFrame);
        server.route("/papp/ai_video/query_modify_schedule", state::modifySchedule);
        server.route("/papp/ai_video/modify_local/upload_commit", state::uploadFrame);
        server.route("/papp/ai_video/modify_storyboard/history", state::frameHistory);
        server.route("/papp/ai_video/modify_storyboard_img", state::useFrameChange);
        server.route("/papp/ai_video/composite_video", state::composite);
        server.route("/papp/ai_video/stop", state::stopVideo);
        server.route("/papp/ai_video/query_schedule", state::videoSchedule);
        server.route("/ai_video/", call -> PicSingDanceRoutes.video(call.path));
        // One-click video: its prompts and inspiration labels, the task reported from the outline
        // and the script, the voice and music pickers, the video started and the history of them.
        server.route("/papp/ai_video/get_incantation", call -> incantations(call.field("ids", "")));
        server.route("/papp/ai_video/inspiration_label", call -> labels());
        server.route("/papp/ai_video/inspiration_label_contents", DramaTrailerRoutes::labelContents);
        server.route("/papp/ai_video/report_task", state::reportClip);
        server.route("/papp/ai_video/bag_sound_list", DramaTrailerRoutes::soundList);
        server.route("/papp/ai_video/timbre_list", DramaTrailerRoutes::timbreList);
        server.route("/papp/ai_video/query_timbre_emotion", DramaTrailerRoutes::emotions);
        server.route("/papp/ai_video/extract_characters", DramaTrailerRoutes::extractCharacters);
        server.route("/papp/ai_video/query_characters", DramaTrailerRoutes::queryCharacters);
        server.route("/papp/ai_video/start_task", state::startClip);
        server.route("/papp/ai_video/history_list", state::clipHistory);
        server.route("/papp/ai_video/del", call -> {
            List<String> ids = Arrays.asList(call.field("taskId", "").split(","));
            return state.clips.keySet().removeIf(ids::contains) ? null : new AppServer.Reply(0, "任务不存在", null);
        });
        server.route("/audio/", call -> MusicPersonRoutes.tone(
                Integer.parseInt(call.path.substring(call.path.lastIndexOf('/') + 1).split("\\.")[0])));
        // Short drama history: each drama started is stamped with its start time, a drama handed
        // on to be made (50) is made at its next progress query, its video and cover then served
        // here; the history lists them newest first, 50 a page after lastId, and del removes ids.
        Function<AppServer.Call, Object> startDrama = server.handler("/papp/short_video/start_task");
        server.route("/papp/short_video/start_task", call -> {
            Object result = startDrama.apply(call);
            if (result instanceof Map) {
                state.dramas.get(((Map<?, ?>) result).get("taskId")).put("addTime",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            }
            return result;
        });
        Function<AppServer.Call, Object> dramaSchedule = server.handler("/papp/short_video/query_schedule");
        server.route("/papp/short_video/query_schedule", call -> {
            Map<String, Object> task = state.dramas.get(call.field("taskId", ""));
            if (task != null && (Integer) task.get("taskStatus") == 50) {
                task.put("taskStatus", 100);
                task.put("videoUrl", "https://img.appserver.example/drama/" + task.get("taskId") + ".mp4");
                task.put("coverUrl", "https://img.appserver.example/drama/" + task.get("taskId") + ".png");
                task.put("generateTime", 60);
            }
            return dramaSchedule.apply(call);
        });
        server.route("/papp/short_video/history_list", call -> {
            int lastId = Integer.parseInt(call.field("lastId", "0"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> task : state.dramas.values()) {
                // A drama whose characters are not yet chosen is not handed on, and not listed.
                if ((Integer) task.get("taskStatus") != 0 && (lastId == 0 || (Integer) task.get("id") < lastId)) list.add(task);
            }
            list.sort((a, b) -> (Integer) b.get("id") - (Integer) a.get("id"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", new ArrayList<>(list.subList(0, Math.min(50, list.size()))));
            return result;
        });
        server.route("/papp/short_video/del", call -> {
            List<String> ids = Arrays.asList(call.field("ids", "").split(","));
            state.dramas.values().removeIf(task -> ids.contains(String.valueOf(task.get("id"))));
            return null;
        });
        server.route("/drama/", call -> call.path.endsWith(".mp4")
                ? PicSingDanceRoutes.video(call.path) : PicSingDanceRoutes.png(call.path));
    }

    /** One same-style example per style and size: its script names the style and the size. */
    private List<Map<String, Object>> presets() {
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 1;
        for (int style : new int[]{12, 14}) {
            for (String size : new String[]{"9:16", "16:9", "1:1"}) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id);
                item.put("videoStyle", style);
                item.put("videoSize", size);
                item.put("content", "旁白：第" + id + "个同款，风格" + style + "，画面" + size + "。");
                item.put("coverUrl", "https://img.appserver.example/drama/pre/" + id + ".png");
                item.put("coverVideoUrl", "https://img.appserver.example/drama/pre/" + id + ".mp4");
                item.put("showVideoUrl", item.get("coverVideoUrl"));
                list.add(item);
                id++;
            }
        }
        return list;
    }

    /** A style can be extended once the user has a short drama of that style to go on from. */
    private Map<String, Object> extendFlags() {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("human", hasStyle(12));
        result.put("anime", hasStyle(14));
        return result;
    }

    private boolean hasStyle(int style) {
        return dramas.values().stream().anyMatch(t -> ((Integer) t.get("videoStyle")) == style);
    }

    private Object startDrama(AppServer.Call call) {
        int id = nextId.getAndIncrement();
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("id", id);
        task.put("taskId", "sd-" + id);
        task.put("script", call.field("script", ""));
        task.put("videoStyle", Integer.parseInt(call.field("videoStyle", "0")));
        task.put("videoSize", call.field("videoSize", ""));
        task.put("preId", Integer.parseInt(call.field("preId", "0")));
        task.put("relationVideoId", Integer.parseInt(call.field("relationVideoId", "0")));
        task.put("taskStatus", 0);
        task.put("scriptAnalysisCompleted", false);
        dramas.put("sd-" + id, task);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskId", "sd-" + id);
        return result;
    }

    /** The script analysis finishes on the second progress query of a task. */
    private Object dramaSchedule(AppServer.Call call) {
        String taskId = call.field("taskId", "");
        Map<String, Object> task = dramas.get(taskId);
        if (task == null) return null;
        int count = polls.computeIfAbsent(taskId, k -> new AtomicInteger()).incrementAndGet();
        task.put("scriptAnalysisCompleted", count >= 2);
        return task;
    }

    /** The speakers of the task's script, each with two pictures to choose from. */
    private Object characters(AppServer.Call call) {
        Map<String, Object> task = dramas.get(call.field("taskId", ""));
        List<Map<String, Object>> list = new ArrayList<>();
        if (task == null) return list;
        Set<String> names = new LinkedHashSet<>();
        Matcher matcher = SPEAKER.matcher((String) task.get("script"));
        while (matcher.find()) names.add(matcher.group(1));
        int n = 1;
        for (String name : names) {
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (int k = 0; k < 2; k++, n++) {
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("id", (Integer) task.get("id") * 100 + n);
                picture.put("characterImgUrl", "https://img.appserver.example/drama/" + task.get("taskId") + "/" + n + ".png");
                pictures.add(picture);
            }
            Map<String, Object> character = new LinkedHashMap<>();
            character.put("characterName", name);
            character.put("characterList", pictures);
            list.add(character);
        }
        return list;
    }

    /** The chosen pictures are kept with the task, which then goes on to be made. */
    private Object commitCharacters(AppServer.Call call) {
        Map<String, Object> task = dramas.get(call.field("taskId", ""));
        if (task == null) return null;
        task.put("characterIds", call.field("characterIds", ""));
        task.put("taskStatus", 50);
        return task;
    }

    private Object dramaDetail(AppServer.Call call) {
        int id = Integer.parseInt(call.field("id", "0"));
        return dramas.values().stream().filter(t -> ((Integer) t.get("id")) == id).findFirst().orElse(null);
    }

    /** The user's own short dramas of the style, each one a video a new one can go on from. */
    private Object extendList(AppServer.Call call) {
        int style = Integer.parseInt(call.field("videoStyle", "0"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : dramas.values()) {
            if (((Integer) task.get("videoStyle")) != style) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", task.get("id"));
            item.put("taskId", task.get("taskId"));
            item.put("videoSize", task.get("videoSize"));
            item.put("coverUrl", "https://img.appserver.example/drama/" + task.get("taskId") + ".png");
            item.put("videoUrl", "https://img.appserver.example/drama/" + task.get("taskId") + ".mp4");
            list.add(item);
        }
        return list;
    }

    /** A multipart upload: the address is the folder and the file name it was sent with. */
    private static Object upload(AppServer.Call call) {
        Matcher name = Pattern.compile("filename=\"([^\"]+)\"").matcher(call.body);
        Matcher dir = Pattern.compile("name=\"dir\"\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").matcher(call.body);
        if (!name.find()) return null;
        return "https://files.appserver.example/" + (dir.find() ? dir.group(1) : "") + name.group(1);
    }

    /** A background sound and a voice for a trailer, named after what the script asks for. */
    private static Object recommendAudio(AppServer.Call call) {
        String script = call.field("scriptContent", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int type = 1; type <= 2; type++) {
            Map<String, Object> audio = new LinkedHashMap<>();
            audio.put("id", type * 10 + script.length() % 10);
            audio.put("audioType", String.valueOf(type));
            audio.put("type", type == 1 ? "背景音" : "人声");
            audio.put("briefIntroduction", (type == 1 ? "配乐" : "配音") + audio.get("id"));
            audio.put("audioUrl", "https://files.appserver.example/audio/" + audio.get("id") + ".mp3");
            audio.put("duration", 10 + type);
            list.add(audio);
        }
        return list;
    }

    /** Each picture of the comma-joined list passes unless its address holds a risk word. */
    private static Object imageAudit(AppServer.Call call) {
        List<Map<String, Object>> audits = new ArrayList<>();
        boolean allPass = true;
        for (String url : call.field("imgList", "").split(",")) {
            if (url.isEmpty()) continue;
            boolean pass = RISK_WORDS.stream().noneMatch(URLDecoder.decode(url, StandardCharsets.UTF_8)::contains);
            allPass &= pass;
            Map<String, Object> audit = new LinkedHashMap<>();
            audit.put("url", url);
            audit.put("isPass", pass);
            audits.add(audit);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("allPass", allPass);
        result.put("auditList", audits);
        return result;
    }

    /** A trailer of the script and the materials sent (a json list of their addresses). */
    private Object startTrailer(AppServer.Call call) {
        String taskId = "tr-" + nextId.getAndIncrement();
        Map<String, Object> task = new LinkedHashMap<>(call.fields);
        task.remove("acsparam");
        task.put("taskId", taskId);
        task.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        trailers.put(taskId, task);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskId", taskId);
        return result;
    }

    /** The settings a trailer was started with, and where its video is. */
    private Object trailerDetail(AppServer.Call call) {
        Map<String, Object> task = trailers.get(call.field("taskId", ""));
        if (task == null) return new AppServer.Reply(0, "任务不存在", null);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskId", task.get("taskId"));
        result.put("script", task.get("script"));
        result.put("videoSize", Integer.parseInt((String) task.getOrDefault("videoSize", "0")));
        result.put("subtitleSize", Integer.parseInt((String) task.getOrDefault("subtitleSize", "0")));
        result.put("subtitlePosition", Integer.parseInt((String) task.getOrDefault("subtitlePosition", "0")));
        result.put("timbreId", task.get("voiceId"));
        result.put("backgroundSoundId", task.get("bgmId"));
        result.put("url", "https://files.appserver.example/trailer/" + task.get("taskId") + ".mp4");
        return result;
    }

    /**
     * The trailers started, newest first: being made (50) until their third progress query, then
     * made, and open to adjusting their shots.
     */
    private Object trailerHistory() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> task : trailers.values()) {
            String taskId = (String) task.get("taskId");
            boolean done = polls.containsKey(taskId) && polls.get(taskId).get() >= 3;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.parseInt(taskId.substring(3)));
            item.put("taskId", taskId);
            item.put("title", task.get("script"));
            item.put("addTime", task.get("addTime"));
            item.put("taskStatus", done ? 100 : 50);
            item.put("status", done ? 2 : 0);
            item.put("videoCover", "https://img.appserver.example/trailer/" + taskId + ".png");
            if (done) item.put("videoUrl", "https://files.appserver.example/trailer/" + taskId + ".mp4");
            item.put("isOpenAdjust", done ? 1 : 0);
            list.add(item);
        }
        list.sort((a, b) -> (Integer) b.get("id") - (Integer) a.get("id"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("videoInfoList", list);
        result.put("isNext", false);
        return result;
    }

    /**
     * A trailer is made in three progress queries: 40 % and 80 % (status 0, being made), then done
     * (status 2, task status 100) with its video and cover.
     */
    private Object trailerSchedule(AppServer.Call call) {
        String taskId = call.field("taskId", "");
        Map<String, Object> task = trailers.get(taskId);
        if (task == null) return null;
        int count = polls.computeIfAbsent(taskId, k -> new AtomicInteger()).incrementAndGet();
        boolean done = count >= 3;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskStatus", done ? 100 : 50);
        result.put("status", done ? "2" : "0");
        result.put("schedule", done ? "100" : String.valueOf(40 * count));
        result.put("intervalTime", "1");
        result.put("waitTime", "1");
        result.put("moveDistance", "10");
        result.put("isOver", done ? "1" : "0");
        if (done) {
            result.put("videoUrl", "https://files.appserver.example/trailer/" + taskId + ".mp4");
            result.put("scheduleImgUrl", "https://files.appserver.example/trailer/" + taskId + ".png");
            String script = (String) task.getOrDefault("script", "");
            result.put("duration", String.valueOf(Math.max(5, script.length() / 5)));
        }
        return result;
    }

    /** One made shot per material the trailer was started with (a json list of addresses). */
    private Object storyboard(AppServer.Call call) {
        Map<String, Object> task = trailers.get(call.field("taskId", ""));
        if (task == null) return new AppServer.Reply(0, "任务不存在", null);
        List<Map<String, Object>> shots = new ArrayList<>();
        for (String url : shotsOf(task)) {
            Map<String, Object> shot = shot(url, shots.size() + 1);
            shot.put("videoTaskId", task.get("taskId"));
            shots.add(shot);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("storyboardList", shots);
        result.put("script", task.get("script"));
        result.put("bgmId", Integer.parseInt((String) task.getOrDefault("bgmId", "0")));
        result.put("timberId", Integer.parseInt((String) task.getOrDefault("voiceId", "0")));
        return result;
    }

    private static Map<String, Object> shot(String url, int sort) {
        Map<String, Object> shot = new LinkedHashMap<>();
        shot.put("url", url);
        shot.put("fileType", url.endsWith(".mp4") ? 2 : 1);
        shot.put("status", 4);
        shot.put("sort", sort);
        return shot;
    }

    /** The trailer's shots: the materials it was started with (a json list), as replaced since. */
    private List<String> shotsOf(Map<String, Object> task) {
        return shots.computeIfAbsent((String) task.get("taskId"), id -> {
            List<String> urls = new ArrayList<>();
            Matcher url = Pattern.compile("\"([^\"]+)\"").matcher((String) task.getOrDefault("materials", "[]"));
            while (url.find()) urls.add(url.group(1));
            return urls;
        });
    }

    /** The shot at sort takes the checked material at url; the changed shot is the answer. */
    private Object replaceShot(AppServer.Call call) {
        Map<String, Object> task = trailers.get(call.field("taskId", ""));
        int sort = Integer.parseInt(call.field("sort", "0"));
        String url = call.field("url", "");
        if (task == null || sort < 1 || sort > shotsOf(task).size() || url.isEmpty()) {
            return new AppServer.Reply(0, "分镜不存在", null);
        }
        shotsOf(task).set(sort - 1, url);
        Map<String, Object> shot = shot(url, sort);
        shot.put("isModify", 1);
        shot.put("videoTaskId", task.get("taskId"));
        return shot;
    }

    /** The trailer is made again, as a new task, from its shots and the voice and music sent. */
    private Object restartTrailer(AppServer.Call call) {
        Map<String, Object> old = trailers.get(call.field("taskId", ""));
        if (old == null) return new AppServer.Reply(0, "任务不存在", null);
        String taskId = "tr-" + nextId.getAndIncrement();
        Map<String, Object> task = new LinkedHashMap<>(old);
        task.put("taskId", taskId);
        task.put("bgmId", call.field("bgmId", (String) old.get("bgmId")));
        task.put("voiceId", call.field("timberId", (String) old.get("voiceId")));
        task.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        shots.put(taskId, new ArrayList<>(shotsOf(old)));
        trailers.put(taskId, task);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskId", taskId);
        return result;
    }

    /** The one-click video a video task is, or was composed again from; null for a task never made. */
    private Map<String, Object> clipOf(String taskId) {
        Map<String, Object> video = videos.get(taskId);
        return video == null || !video.containsKey("source") ? video : clipOf((String) video.get("source"));
    }

    /**
     * A video task's detail: the script and characters of its one-click video, the voice and music
     * it is made with, and, once made, its storyboard open to changing.
     */
    private Object videoDetail(AppServer.Call call) {
        String taskId = call.field("taskId", "");
        Map<String, Object> clip = clipOf(taskId);
        if (clip == null) return new AppServer.Reply(0, "任务不存在", null);
        Map<String, Object> video = videos.get(taskId);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("taskId", taskId);
        detail.put("ownScript", 0);
        detail.put("isOpenAdjust", ((AtomicInteger) video.get("queries")).get() >= 2 ? 1 : 0);
        detail.put("script", clip.get("script"));
        detail.put("extractCharactersContent", clip.get("personData"));
        detail.put("scriptLikeOrDislike", 0);
        detail.put("subtitleSize", Integer.parseInt("0" + clip.get("subtitleSize")));
        detail.put("isAbbreviated", Integer.parseInt("0" + clip.get("isBrief")));
        detail.put("timbreId", video.get("voiceId"));
        detail.put("timbreName", "配音" + video.get("voiceId"));
        detail.put("backgroundSoundId", video.get("bgmId"));
        detail.put("backgroundSoundName", "配乐" + video.get("bgmId"));
        detail.put("speechEmotion", clip.get("voiceEmotion"));
        detail.put("speechPitch", clip.get("voicePitch"));
        detail.put("speechSpeed", clip.get("voiceSpeed"));
        return detail;
    }

    /**
     * A video task's storyboard: a frame for each scene (line or sentence) of its one-click video's
     * script, its title and section marks left out, in the video's size, until the frames are
     * changed; none for a task never made.
     */
    private List<Map<String, Object>> frames(String taskId) {
        Map<String, Object> clip = videos.get(taskId);
        if (clip == null || clip.containsKey("source")) return boards.get(taskId);
        return boards.computeIfAbsent(taskId, id -> {
            int sizeId = Integer.parseInt("0" + clip.get("videoSize"));
            int[] size = FRAME_SIZES[sizeId >= 1 && sizeId <= 5 ? sizeId - 1 : 0];
            List<Map<String, Object>> frames = new ArrayList<>();
            for (String scene : ((String) clip.get("script")).split("[\\n。！？]+")) {
                scene = scene.trim();
                if (scene.isEmpty() || scene.matches("《.*》|\\[.*]")) continue;
                int i = frames.size() + 1;
                Map<String, Object> frame = new LinkedHashMap<>();
                frame.put("id", i);
                frame.put("sort", i);
                frame.put("description", scene);
                frame.put("screenDescription", scene);
                frame.put("storyboard", scene);
                frame.put("fileType", 1);
                frame.put("status", 4);
                frame.put("imgUrl", "https://img.appserver.example/draw/" + id + "-frame-" + i + ".png");
                frame.put("width", size[0]);
                frame.put("height", size[1]);
                frame.put("originalWidth", size[0]);
                frame.put("originalHeight", size[1]);
                frame.put("videoTaskId", id);
                frames.add(frame);
            }
            return frames;
        });
    }

    private Map<String, Object> frame(String taskId, String sort) {
        List<Map<String, Object>> frames = frames(taskId);
        if (frames == null) return null;
        for (Map<String, Object> frame : frames) {
            if (String.valueOf(frame.get("sort")).equals(sort)) return frame;
        }
        return null;
    }

    /** What the frame at sort shows, in words. */
    private Object framePrompt(AppServer.Call call) {
        Map<String, Object> frame = frame(call.field("taskId", ""), call.field("sort", ""));
        if (frame == null) return new AppServer.Reply(0, "分镜不存在", null);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("screenDescription", frame.get("screenDescription"));
        result.put("sort", frame.get("sort"));
        result.put("taskId", call.field("taskId", ""));
        return result;
    }

    /**
     * A frame is drawn again (modifyType 1, from its description) or made from the picture sent
     * (2): a change task, which the frame shows as being made until it is done.
     */
    private Object modifyFrame(AppServer.Call call) {
        String videoTaskId = call.field("taskId", "");
        Map<String, Object> frame = frame(videoTaskId, call.field("sort", ""));
        if (frame == null) return new AppServer.Reply(0, "分镜不存在", null);
        String description = call.field("description", (String) frame.get("screenDescription"));
        String taskId = "mod-" + nextId.getAndIncrement();
        Map<String, Object> change = new LinkedHashMap<>();
        change.put("videoTaskId", videoTaskId);
        change.put("sort", frame.get("sort"));
        change.put("modifyType", Integer.parseInt(call.field("modifyType", "1")));
        change.put("description", description);
        change.put("imgUrl", "https://img.appserver.example/draw/" + taskId + ".png");
        change.put("illegal", RISK_WORDS.stream().anyMatch(description::contains));
        change.put("queries", new AtomicInteger());
        change.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        changes.put(taskId, change);
        frame.put("status", 1);
        frame.put("modifyTaskId", taskId);
        frame.put("modifyType2", 1);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskId", taskId);
        return result;
    }

    /**
     * A change is being made (1) on its first query and done (4, its new picture on the frame)
     * from the second; a description holding a risk word is refused (2).
     */
    private Object modifySchedule(AppServer.Call call) {
        Map<String, Object> change = changes.get(call.field("taskId", ""));
        if (change == null) return new AppServer.Reply(0, "任务不存在", null);
        int queries = ((AtomicInteger) change.get("queries")).incrementAndGet();
        int status = queries < 2 ? 1 : (Boolean) change.get("illegal") ? 2 : 4;
        Map<String, Object> frame = frame((String) change.get("videoTaskId"), String.valueOf(change.get("sort")));
        if (status != 1 && frame.get("status").equals(1)) {
            frame.put("status", 4);
            frame.put("modifyType2", 0);
            if (status == 4) {
                frame.put("imgUrl", change.get("imgUrl"));
                frame.put("description", change.get("description"));
                frame.put("screenDescription", change.get("description"));
                frame.put("modifyType", change.get("modifyType"));
            }
        }
        Map<String, Object> img = new LinkedHashMap<>();
        img.put("id", frame.get("id"));
        img.put("sort", frame.get("sort"));
        img.put("status", status);
        img.put("description", change.get("description"));
        if (status == 4) img.put("imgUrl", change.get("imgUrl"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", status);
        result.put("modifyType", change.get("modifyType"));
        result.put("imgList", List.of(img));
        return result;
    }

    /** The changes made to the frame at sort, newest first: being made (1), refused or failed (3), done (4). */
    private Object frameHistory(AppServer.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        changes.forEach((taskId, change) -> {
            if (!change.get("videoTaskId").equals(call.field("taskId", ""))
                    || !String.valueOf(change.get("sort")).equals(call.field("sort", ""))) return;
            int queries = ((AtomicInteger) change.get("queries")).get();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.parseInt(taskId.substring(4)));
            item.put("status", queries < 2 ? 1 : (Boolean) change.get("illegal") ? 3 : 4);
            item.put("fileType", 1);
            item.put("date", change.get("date"));
            if (queries >= 2) item.put("url", change.get("imgUrl"));
            item.put("modifyType", change.get("modifyType"));
            item.put("modifyTaskId", taskId);
            list.add(item);
        });
        list.sort((a, b) -> (Integer) b.get("id") - (Integer) a.get("id"));
        return list;
    }

    /** The frame at sort shows again the picture of one of its done changes (by id). */
    private Object useFrameChange(AppServer.Call call) {
        Map<String, Object> frame = frame(call.field("taskId", ""), call.field("sort", ""));
        Map<String, Object> change = changes.get("mod-" + call.field("id", ""));
        if (frame == null || change == null || !change.get("videoTaskId").equals(call.field("taskId", ""))
                || ((AtomicInteger) change.get("queries")).get() < 2 || (Boolean) change.get("illegal")) {
            return new AppServer.Reply(0, "该画面不可使用", null);
        }
        frame.put("imgUrl", change.get("imgUrl"));
        frame.put("description", change.get("description"));
        frame.put("screenDescription", change.get("description"));
        frame.put("fileType", 1);
        frame.put("modifyType", change.get("modifyType"));
        return null;
    }

    /** A picture of the user's own (a multipart upload) becomes the frame at sort. */
    private Object uploadFrame(AppServer.Call call) {
        Matcher field = Pattern.compile("name=\"(sort|taskId)\"\r?\n(?:[^\r\n]+\r?\n)*\r?\n([^\r\n]*)").matcher(call.body);
        Map<String, String> fields = new LinkedHashMap<>();
        while (field.find()) fields.put(field.group(1), field.group(2));
        Matcher name = Pattern.compile("filename=\"([^\"]+)\"").matcher(call.body);
        Map<String, Object> frame = frame(fields.getOrDefault("taskId", ""), fields.getOrDefault("sort", ""));
        if (frame == null || !name.find()) return new AppServer.Reply(0, "图片上传失败", null);
        frame.put("imgUrl", "https://img.appserver.example/draw/" + fields.get("taskId") + "-local-"
                + nextId.getAndIncrement() + "-" + name.group(1));
        frame.put("fileType", 3);
        frame.put("status", 4);
        frame.put("modifyType", 3);
        return frame;
    }

    /** The video is composed again from the task's storyboard as it stands: a new video task. */
    private Object composite(AppServer.Call call) {
        String source = call.field("taskId", "");
        if (!boards.containsKey(source)) return new AppServer.Reply(0, "请先调整分镜", null);
        String taskId = "vid-" + nextId.getAndIncrement();
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("source", source);
        video.put("voiceId", call.field("timbreId", ""));
        video.put("bgmId", call.field("backgroundSoundId", ""));
        video.put("queries", new AtomicInteger());
        videos.put(taskId, video);
        boards.put(taskId, new ArrayList<>(boards.get(source).stream().map(LinkedHashMap::new).toList()));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskId", taskId);
        return result;
    }

    /** The task the video was composed from stops being made. */
    private Object stopVideo(AppServer.Call call) {
        String taskId = call.field("taskId", "");
        return boards.containsKey(taskId) ? null : new AppServer.Reply(0, "任务不存在", null);
    }

    /**
     * A composed video is made in two progress queries: 50 % (task status 50), then done (100) with
     * its video and the pictures and words of its frames.
     */
    private Object videoSchedule(AppServer.Call call) {
        String taskId = call.field("taskId", "");
        Map<String, Object> video = videos.get(taskId);
        if (video == null) return new AppServer.Reply(0, "任务不存在", null);
        boolean done = ((AtomicInteger) video.get("queries")).incrementAndGet() >= 2;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskStatus", done ? 100 : 50);
        result.put("status", done ? "2" : "0");
        result.put("schedule", done ? "100" : "50");
        result.put("intervalTime", "1");
        result.put("waitTime", "1");
        result.put("moveDistance", "10");
        result.put("isOver", done ? "1" : "0");
        if (done) {
            List<Map<String, Object>> images = new ArrayList<>();
            for (Map<String, Object> frame : frames(taskId)) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("imgUrl", frame.get("imgUrl"));
                image.put("storyboardContent", frame.get("screenDescription"));
                image.put("duration", 3);
                images.add(image);
            }
            result.put("videoUrl", "https://files.appserver.example/ai_video/" + taskId + ".mp4");
            result.put("scheduleImgUrl", images.get(0).get("imgUrl"));
            result.put("duration", String.valueOf(3 * images.size()));
            result.put("storyboardImgListResps", images);
        }
        return result;
    }

    /** The prompt of each id asked for: a story of the topic filled in for %s. */
    private static List<Map<String, Object>> incantations(String ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().matches("\\d+")) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.parseInt(id.trim()));
            item.put("incantation", "按第" + id.trim() + "号提示写一个关于%s的故事，情节完整，60至80字。");
            item.put("addTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            item.put("systemContent", "");
            list.add(item);
        }
        return list;
    }

    /** The kinds of story a video can be drawn from, the hot one first. */
    private static List<Map<String, Object>> labels() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] names = {"热门灵感", "玄幻", "悬疑", "科幻", "童话"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> label = new LinkedHashMap<>();
            label.put("id", 44 + i);
            label.put("icon", "https://img.appserver.example/draw/label-" + (44 + i) + ".png");
            label.put("content", names[i]);
            label.put("sort", i + 1);
            label.put("type", 3);
            list.add(label);
        }
        return list;
    }

    /** Three story ideas of the label asked for. */
    private static Object labelContents(AppServer.Call call) {
        String label = call.field("labelContent", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            list.add(Map.of("content", "一个" + label + "故事（其" + i + "）：主人公在第" + i + "天遇见了改变命运的人。"));
        }
        return list;
    }

    /**
     * A one-click video task: the outline or script reported (a json of title, content, and in
     * modelStyle the task it goes on from); the same task when it names one reported before.
     */
    private Object reportClip(AppServer.Call call) {
        JsonObject json = JsonParser.parseString(call.field("content", "{}")).getAsJsonObject();
        String script = json.has("content") ? json.get("content").getAsString() : "";
        if (script.trim().isEmpty()) return new AppServer.Reply(0, "内容不能为空", null);
        String from = json.has("modelStyle") ? json.get("modelStyle").getAsString() : "";
        Map<String, Object> clip = clips.get(from);
        if (clip == null) {
            int id = nextId.getAndIncrement();
            clip = new LinkedHashMap<>();
            clip.put("id", id);
            clip.put("taskId", "av-" + id);
            clip.put("title", script.length() > 50 ? script.substring(0, 50) : script);
            clips.put("av-" + id, clip);
        }
        clip.put("script", script);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("taskId", clip.get("taskId"));
        return result;
    }

    /** Background sounds for the script: four, the first (recommended) as query_recommend_audio names it. */
    private static Object soundList(AppServer.Call call) {
        String script = URLDecoder.decode(call.field("scriptContent", ""), StandardCharsets.UTF_8);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < 4; k++) {
            list.add(audio(10 + (script.length() + k) % 10, "1", k == 0 ? "推荐" : "舒缓", k == 0 ? 1 : 0));
        }
        return list;
    }

    /** Four voices, the first named after the background sound they go with. */
    private static Object timbreList(AppServer.Call call) {
        int bgm = Integer.parseInt(call.field("bagSoundId", "0"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int k = 0; k < 4; k++) {
            Map<String, Object> voice = audio(20 + (bgm + k) % 10, "2", k % 2 == 0 ? "男声" : "女声", 0);
            voice.put("scriptContent", "你好，我是" + voice.get("briefIntroduction") + "。");
            list.add(voice);
        }
        return list;
    }

    private static Map<String, Object> audio(int id, String audioType, String type, int recommend) {
        String kind = audioType.equals("1") ? "配乐" : "配音";
        Map<String, Object> audio = new LinkedHashMap<>();
        audio.put("id", id);
        audio.put("audioType", audioType);
        audio.put("type", type);
        audio.put("briefIntroduction", kind + id);
        audio.put("description", type + kind + id);
        audio.put("audioUrl", "https://files.appserver.example/audio/" + id + ".mp3");
        audio.put("icon", "https://img.appserver.example/draw/audio-" + id + ".png");
        audio.put("duration", 10 + id % 5);
        audio.put("isRecommend", recommend);
        return audio;
    }

    /** The moods the voice asked for can speak in. */
    private static Object emotions(AppServer.Call call) {
        int timbre = Integer.parseInt(call.field("timbreId", "0"));
        String[][] moods = {{"neutral", "平静"}, {"happy", "开心"}, {"sad", "伤感"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < moods.length; i++) {
            Map<String, Object> mood = new LinkedHashMap<>();
            mood.put("id", timbre * 10 + i);
            mood.put("emotion", moods[i][0]);
            mood.put("title", moods[i][1]);
            mood.put("icon", "https://img.appserver.example/draw/mood-" + moods[i][0] + ".png");
            mood.put("timbreId", timbre);
            list.add(mood);
        }
        return list;
    }

    /**
     * The characters of a script for the video style: the speakers of its lines, and the beings it
     * counts in (一只狐狸, 一个会说话的贝壳) or that stand before 在 at a clause start (小女孩在海边);
     * each shown with the first of its pictures, in a story of the first place named after 在.
     */
    private static Object extractCharacters(AppServer.Call call) {
        String script = call.field("scriptContent", "");
        Set<String> names = new LinkedHashSet<>();
        Matcher matcher = SPEAKER.matcher(script);
        while (matcher.find()) names.add(matcher.group(1));
        matcher = BEING.matcher(script);
        while (matcher.find()) names.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2));
        List<Map<String, Object>> people = new ArrayList<>();
        for (String name : names) {
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("characterName", name);
            boolean animal = name.matches(".*[狐狗猫鸟兔熊狼鱼虎龙马鹿].*");
            person.put("characterType", animal ? "动物" : "人物");
            person.put("animalType", animal ? name : "");
            person.put("isPublicCharacter", "0");
            people.add(person);
        }
        Matcher place = Pattern.compile("在([^\\s，。！？《》]{2}[里边上]?)").matcher(script);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("storyType", people.stream().anyMatch(p -> "动物".equals(p.get("characterType"))) ? "童话" : "生活");
        result.put("storyTime", "现代");
        result.put("storyRegion", place.find() ? place.group(1) : "");
        result.put("peopleList", pictured(people, call.field("videoStyle", "0"), false));
        return result;
    }

    /** The characters sent (an extract_characters result), each with three pictures of the style to choose from. */
    private static Object queryCharacters(AppServer.Call call) {
        JsonObject story = JsonParser.parseString(call.field("extractCharactersContent", "{}")).getAsJsonObject();
        List<Map<String, Object>> people = new ArrayList<>();
        if (story.has("peopleList")) {
            for (com.google.gson.JsonElement item : story.getAsJsonArray("peopleList")) {
                Map<String, Object> person = new LinkedHashMap<>();
                item.getAsJsonObject().entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) person.put(e.getKey(), e.getValue().getAsString());
                });
                people.add(person);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : new String[]{"storyType", "storyTime", "storyRegion"}) {
            result.put(key, story.has(key) ? story.get(key).getAsString() : "");
        }
        result.put("peopleList", pictured(people, call.field("videoStyle", "0"), true));
        return result;
    }

    /**
     * The k-th picture of the n-th character of a style is id style * 1000 + n * 10 + k; each
     * character keeps the picture it names (relationId) if that is one of its own, else its first,
     * and with choices the list of its three.
     */
    private static List<Map<String, Object>> pictured(List<Map<String, Object>> people, String style, boolean choices) {
        for (int n = 1; n <= people.size(); n++) {
            Map<String, Object> person = people.get(n - 1);
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (int k = 1; k <= 3; k++) {
                int id = Integer.parseInt(style) * 1000 + n * 10 + k;
                pictures.add(new LinkedHashMap<>(Map.of("id", id,
                        "icon", "https://img.appserver.example/draw/character-" + id + ".png")));
            }
            Map<String, Object> chosen = pictures.stream()
                    .filter(p -> String.valueOf(p.get("id")).equals(String.valueOf(person.get("relationId"))))
                    .findFirst().orElse(pictures.get(0));
            person.put("isShow", 1);
            person.put("relationId", chosen.get("id"));
            person.put("icon", chosen.get("icon"));
            if (choices) person.put("characterList", pictures);
        }
        return people;
    }

    /** A reported task is made into its video with the voice, music, size and style sent. */
    private Object startClip(AppServer.Call call) {
        Map<String, Object> clip = clips.get(call.field("taskId", ""));
        if (clip == null) return new AppServer.Reply(0, "任务不存在", null);
        for (String name : new String[]{"voiceId", "bgmId", "videoSize", "videoStyle", "voiceEmotion", "voicePitch",
                "voiceSpeed", "subtitleSize", "isBrief", "personData"}) {
            clip.put(name, call.field(name, ""));
        }
        clip.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        clip.put("queries", new AtomicInteger());
        videos.put((String) clip.get("taskId"), clip);
        return null;
    }

    /**
     * The videos started, newest first, 20 a page after lastId: being made (50) until their
     * second progress query, then done (100) with their video.
     */
    private Object clipHistory(AppServer.Call call) {
        int lastId = Integer.parseInt(call.field("lastId", "0"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> clip : clips.values()) {
            int id = (Integer) clip.get("id");
            if (!clip.containsKey("queries") || lastId > 0 && id >= lastId) continue;
            String taskId = (String) clip.get("taskId");
            boolean done = ((AtomicInteger) clip.get("queries")).get() >= 2;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", id);
            item.put("taskId", taskId);
            item.put("title", clip.get("title"));
            item.put("addTime", clip.get("addTime"));
            item.put("duration", String.valueOf(3 * frames(taskId).size()));
            item.put("taskStatus", done ? 100 : 50);
            item.put("status", done ? 2 : 0);
            item.put("voiceID", Integer.parseInt("0" + clip.get("voiceId")));
            item.put("bgmID", Integer.parseInt("0" + clip.get("bgmId")));
            item.put("videoCover", frames(taskId).get(0).get("imgUrl"));
            if (done) item.put("videoUrl", "https://files.appserver.example/ai_video/" + taskId + ".mp4");
            item.put("isOpenAdjust", done ? 1 : 0);
            list.add(item);
        }
        list.sort((a, b) -> (Integer) b.get("id") - (Integer) a.get("id"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("videoInfoList", new ArrayList<>(list.subList(0, Math.min(20, list.size()))));
        result.put("isNext", list.size() > 20);
        return result;
    }
}
