package app.aitool.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where the user came into a paid feature from. fromType is kept as the user's front tag and sent
 * with behaviour reports; type is the name the report carries for it.
 */
public enum EnterSource {
    GUIDE_ENTER(1, "guide_enter"),
    NOT_FIRST_LOGIN_ENTER(2, "not_first_login_enter"),
    PERSONAL_ENTER(3, "personal_enter"),
    CHAT_ENTER(4, "chat_enter"),
    AI_TOOL_ENTER(5, "ai_tool_enter"),
    VIDEO_MAKE_ENTER(6, "video_make_enter"),
    AI_VIDEO_EXCHANGE_ENTER(7, "ai_video_exchange_enter"),
    AI_DRAW_ENTER(8, "ai_draw_enter"),
    AI_DRAW_DOWNLOAD_ENTER(9, "ai_draw_download_enter"),
    AI_DRAW_DEFAULT_PROMPT_ENTER(10, "ai_draw_default_prompt_enter"),
    AI_DRAW_MODULE_BORN_ENTER(11, "ai_draw_module_born_enter"),
    AI_MUSIC_ENTER(12, "ai_music_enter"),
    AI_IMG_VIDEO_ENTER(13, "ai_img_video_enter"),
    AI_MUSCLE_ENTER(14, "ai_muscle_enter"),
    AI_PPT_ENTER(15, "ai_ppt_enter"),
    AI_PERSON_ENTER(16, "ai_person_enter"),
    AI_PIC_DANCE_ENTER(17, "ai_pic_dance_enter"),
    AI_PIC_SING_ENTER(18, "ai_pic_sing_enter"),
    AI_PIC_MOSAIC_ENTER(19, "ai_pic_mosaic_enter"),
    AI_PIC_ENHANCE_ENTER(20, "ai_pic_enhance_enter"),
    AI_BLESS_ENTER(21, "ai_bless_enter");

    public final int fromType;
    public final String type;

    /** Every source, for looking one up by fromType. */
    public static final List<EnterSource> behaveList = new ArrayList<>(Arrays.asList(values()));

    EnterSource(int fromType, String type) {
        this.fromType = fromType;
        this.type = type;
    }

    /** Whether the tag is the fromType of one of these sources. */
    public static boolean isSourceTag(int tag) {
        for (EnterSource source : values()) {
            if (source.fromType == tag) {
                return true;
            }
        }
        return false;
    }
}
