/*
 * Gathers the network addresses and wire-level key names used elsewhere in the app into one Kotlin
 * object with nested objects. Most members are compile-time string constants. A few are complete
 * https URLs, but most are paths starting with a slash that only become a request address once a
 * host string is put in front of them. The nested objects hold HTTP header names, a multipart
 * media type, request parameter keys, and a separate set of capitalized parameter keys. The one
 * mutable member, isRegister, is shared state for the whole process that any code can read or
 * write, and nothing inside this object reads it.
 */
package com.privatro.baselib.net

/**
 * Every member here except isRegister is a const val, so the compiler copies each string into the
 * code that reads it. After changing a value, every module that uses it must be rebuilt, or that
 * module keeps sending the old string.
 */
object ApiConstant {

    const val BASE_URL = "https://app.appserver.example"
    /**
     * This currently holds the same string as BASE_URL, but the two are separate constants.
     * Editing one leaves the other unchanged, and code that reads either one keeps that constant's
     * own value.
     */
    const val REAL_BASE_URL = "https://app.appserver.example"
    /**
     * This host differs from BASE_URL. CHECK_MARKET_COMMENT, REPORT_MARKET_COMMENT and REPORT_APP
     * below write the same host out as literal text instead of referring to this constant, so
     * moving the host means editing all four strings.
     */
    const val REGISTER_BASE_URL = "https://callback.appserver.example"

    /**
     * Like the other bases, this is a bare scheme and host with no path and no trailing slash, so
     * relative paths are appended directly after it.
     */
    const val BASE_KF_URL = "https://qywx.appserver.example"

    /**
     * This is a host-only base on its own subdomain. Nothing in this object ties any particular
     * path to it, so the caller decides which paths are joined to it.
     */
    const val BASE_PPT_URL = "https://pptapi2.appserver.example"

    var isRegister = false

    /**
     * This is a relative path. The constant does not record which of the base hosts above it is
     * meant to follow; that choice is made at the call site.
     */
    const val REGISTER = "/service/attributioninit"

    const val reporteventbatch = "https://event.appserver.example/service/reporteventbatch"


    const val androidAppAttribution = "/service/androidAppAttribution"

    const val USER_ACTIVE_REPORT = "/tracking/activate"

    const val appActivateReportUrl = "/service/getteststatusv2"
    
    const val NEW_R_REPORT = "/tracking/remain"

    const val R_REPORT = "/service/pevtreport"

    /**
     * This uses the same event host and /service/ folder as reporteventbatch; the two differ only
     * in the last path segment, reportevent versus reporteventbatch.
     */
    const val FUNNEL_EVENT_REPORT_URL = "https://event.appserver.example/service/reportevent"

    /**
     * This absolute URL repeats the REGISTER_BASE_URL host as literal text, so it does not follow
     * changes made to that constant.
     */
    const val CHECK_MARKET_COMMENT = "https://callback.appserver.example/service/commentconfig"

    const val REPORT_MARKET_COMMENT = "https://callback.appserver.example/service/commentreport"

    const val REPORT_APP = "https://callback.appserver.example/service/reportapp"


    const val BEHAVIOR_REPORT = "/service/paybehavelog"

    const val CHAT_SCENE = "/papp/getchatscene"

    const val CHAT_CATALOGUE = "/papp/getchatdir"

    const val TOOLS_SCENE = "/papp/getwritescene"

    const val TOOLS_CATALOGUE = "/papp/getwritedir"

    const val ai_report_click="/papp/ai/report_click"


    const val ai_report_button="/papp/ai/report_button"

    const val wxloginai="/papp/wxloginai"


    const val OPPO_AIA="/service/oppoaia"

    const val QUERY_VIDEO_DRAW="/papp/getvideodraw"

    const val QUERY_MUSIC_SCHEDULE="/papp/ai_audio/query_music_schedule"


    const val CANCEL_VIDEO_DRAW="/papp/cancelvideodraw"

    const val SUBMIT_VIDEO_DRAW="/papp/submitvideodraw"

    const val POINTS_RECORD_HISTORY="/aibox/points_use_record"

    const val RETRY_EXCHANGE_VIDEO="/papp/retryvideodraw"

    const val VIDEO_DRAW_CONFIG="/papp/videodrawconfig"

    const val ADD_ORDER="/papp/addorder"

    const val DOUBAO_RISK_WORDS="/papp/ai_video/query_risk_words"


    /**
     * This path starts with /app/, not the /papp/ prefix that most paths here use.
     * to_big_model_not_stream shares the /app/ prefix and the same last segment plus a suffix, so
     * renaming the folder affects both.
     */
    const val AI_BORN_API="/app/to_big_model"

    const val retrieveorder="/papp/retrieveorder"

    const val check_order="/papp/check_order"

    const val COMPOSE_AUDIO_API="/papp/getttslisten"

    const val DH_DEDUCT_POINTS = "/aicamera/deduct_points"

    /**
     * This is an absolute URL on a host that appears nowhere else in this object, with a
     * one-letter final path segment; it cannot be built from any of the base constants.
     */
    const val DH_ENHANCE_QUERY = "https://api.enhanceserver.example/q"

    const val GET_TOS_STS = "/papp/get_tos_sts"

    const val OSS_TOKEN = "/papp/get_oss_token"

    /**
     * This is an absolute URL whose path carries its own version segment (/release/v1/), separate
     * from the /papp/v2/ style used by the relative paths.
     */
    const val DH_PIC_ENHANCE = "https://pdfgateway.example/release/v1/pdfaction"

    const val IMG_AUDIT = "/aicamera/img_audit"

    /**
     * This is the batch image-audit path, under /papp/batch/. It lives under a different folder
     * from IMG_AUDIT, which sits under /aicamera/, so the two cannot be derived from each other.
     */
    const val MULTIPLE_IMAGE_AUDIT = "/papp/batch/img_audit"

    const val ENHANCE_START_TASK = "/aicamera/enhance/create"

    const val ENHANCE_REPORT = "/aicamera/enhance_report"

    const val ENHANCE_DELETE_TASK = "/aicamera/enhance/del"

    const val ENHANCE_TASK_LIST = "/aicamera/enhance/list"

    const val ENHANCE_QUERY_TASK = "/aicamera/enhance/query_schedule"

    const val AP_TIP_OFFICIAL = "/papp/humancopywritingtips"

    const val ALI_CHECK_REPORT_V3 = "/papp/ali/text_audit_v3"

    const val AP_QUERY_CHARACTER_TASK = "/papp/gethumanfigure"

    const val AP_HISTORY_LIST = "/papp/humantaskhistory"

    const val AP_CHARACTER_LIST = "/papp/listhumanfigure"

    const val AP_DELETE_CHARACTER = "/papp/delhumanfigure"

    const val AP_SUBMIT_CHARACTER = "/papp/submithumanfigure"

    const val AP_QUERY_TASK = "/papp/gethumantask"

    const val AP_DELETE_TASK = "/papp/delhumantask"

    const val AP_RETRY_TASK = "/papp/retryhumantask"

    const val AP_SUBMIT_TASK = "/papp/submithumantask"

    const val BLESS_SUBMIT_RECORD = "/papp/submitgreettimbre"

    const val VIP_SIGN_GIVE_POINTS="/papp/vipsigngivepoints"

    const val AP_RECORD_TEXT = "/papp/gethumanoraltext"

    const val BLESS_RECORD_TEXT = "/papp/gettimbretext"

    const val TASK_DETAIL = "/papp/ai_video/task_detail"

    const val blesshistorylist = "/papp/ai_greet/list"

    const val dancetaskhistory = "/papp/dancetaskhistory"

    const val singtaskhistory = "/papp/singtaskhistory"

    const val dancestyleconfig = "/papp/dancestyleconfig"

    const val BLESS_DELETE_FIGURE = "/papp/ai_greet/del_figure"

    const val BLESS_REC_FIGURE_LIST = "/papp/ai_greet/rec_figure_list"

    const val BLESS_CHECK_FIGURE = "/papp/ai_greet/chech_face"

    const val blesshistorydel = "/papp/ai_greet/del"

    const val BLESS_QUERY_OWNER_AUDIO = "/papp/ai_greet/query_audio_schedule"

    const val modify_storyboard_history = "/papp/ai_video/modify_storyboard/history"

    const val REPORT_EXAMPLE_DATA = "/papp/ai_img/trigger_payment"

    const val USER_APP_MESSAGE = "/papp/usertiplist"

    const val VOICE_LIST = "/papp/ai_video/timbre_list"

    const val BLESS_AUDIO_LIST = "/papp/ai_greet/audio_list"

    /**
     * This URL already carries a query string, so any extra parameter must be joined with & and
     * not ?; adding b=1 gives .../SdkPrivacy?a=deepai&b=1.
     */
    const val SDK_List_URL = "https://xy.appserver.example/SdkPrivacy?a=deepai"

    const val REPORT_AI_USE_COUNT = "/papp/reportaiboxusecount"

    const val AI_FRAME_LIST = "/papp/ai_video/storyboard_list"

    const val dancestylenewconfig = "/papp/dancedristyleconfig"

    const val SUBMIT_SING_TASK = "/papp/submitsingtask"

    const val modify_storyboard = "/papp/ai_video/modify_storyboard"

    const val retrysingtask = "/papp/retrysingtask"

    const val submitsingtaskoriginalpic = "/papp/submitsingtaskoriginalpic"

    const val getsingtask = "/papp/getsingtask"

    const val delsingtask = "/papp/delsingtask"

    const val submitdancetask = "/papp/submitdancetask"

    /**
     * Both verification paths put the version inside the path (/papp/v2/). A different version on
     * the server means editing these strings, because no version value is added anywhere in this
     * object.
     */
    const val CHECK_VERIFY = "/papp/v2/checkcode"

    const val GET_VERIFY = "/papp/v2/getauthcode"

    const val retrydancetask = "/papp/retrydancetask"

    const val submitdancetaskoriginalpic = "/papp/submitdancetaskoriginalpic"

    const val getappinfo = "/papp/getappinfo"

    const val getdancetask = "/papp/getdancetask"

    const val USER_INFO = "/papp/getuserinfo"

    const val deldancetask = "/papp/deldancetask"

    const val canceldancetask = "/papp/canceldancetask"

    const val IMG_2_VIDEO_DELETE = "/papp/image_to_video_del"

    const val IMG_2_VIDEO_RECORD = "/papp/image_to_video_record"

    const val IMG_2_VIDEO_RETRY = "/papp/image_to_video_retry"

    const val FUNCTION_TAB = "/papp/aifunctiontab"

    const val text_audit_doubao = "/papp/ali/text_audit_doubao"

    const val UN_SIGN_AGREEMENT = "/papp/unsignagreement"

    const val SET_APP_MSG_READ = "/papp/readtip"

    const val HISTORY_HAD_READ = "/papp/readappfun"

    const val SUBSCRIBE_DATA = "/aibox/subscribe_data"

    const val RENEWAL_REASON = "/papp/logrefundreason"

    const val CHECK_REPORT_V2 = "/papp/v2/record/audit_log"

    const val HISTORY_SORT_LIST = "/papp/listappfuninfo"

    const val RESULT_ILLEGAL_REPORT = "/papp/result/report"

    /**
     * The property name ends in v3, but the path has no version segment and sits under
     * /papp/ai_img/. What reaches the server is the string value, not the name.
     */
    const val query_video_style_v3 = "/papp/ai_img/deepai/query_img_style"

    const val LIKE_OR_DISLIKE = "/papp/ai_audio/like_or_dislike"

    const val chat_auto_network_words = "/papp/chat_auto_network_words"

    const val query_schedule = "/papp/ai_video/query_schedule"

    const val RECORD_LIKE_STATE = "/papp/ai_box/like_or_dislike"

    const val picture_result = "/papp/ai_img/deepai/portfolio"

    const val query_video_style_v2 = "/papp/ai_video/v2/query_video_style"

    /**
     * Like SDK_List_URL, this URL already has a query part (?a=...), so extra parameters follow
     * with &.
     */
    const val VIP_PROTOCOL = "https://xy.appserver.example/vipAgreement?a=deepai"

    const val QUERY_PICTURE_STATE = "/papp/ai_img/query_schedule"

    const val POINTS_GOODS_LIST = "/papp/pointslistgoodsinfo"
    const val RECORD_IMAGE_LIKE_STATE = "/papp/ai_img/like_or_dislike"

    const val BGM_LIST = "/papp/ai_video/bag_sound_list"

    const val QUERY_PICTURE_WORDS = "/papp/ai_img/query_pre_words_random"

    const val INSPIRATION_LABEL_CONTENTS = "/papp/ai_video/inspiration_label_contents"

    const val getIncantation = "/papp/ai_video/get_incantation"

    const val CREATE_PICTURE_TASK = "/papp/ai_img/start_draw"

    const val AUDIT_FEED_BACK = "/papp/auditintofeedback"

    /**
     * This is the only address in the object with an explicit port (8082), so requests to it do
     * not use the default https port.
     */
    const val LOG_DUAN_TIAN = "https://log.logserver.example:8082/translationao"

    const val doc_audit_commit = "/papp/doc_audit_commit"

    const val EXT_GOODS_LIST = "/papp/extlistgoods"

    const val TRAILER_FRAME_RESTART = "/papp/promo_video/storyboard_restart"

    const val doc_audit_result = "/papp/doc_audit_result"

    const val GOODS_LIST = "/papp/listgoodsinfo"

    const val extract_video = "/papp/ai_video/extract_characters"

    const val SING_STYLE_CONFIG = "/papp/singstyleconfig"

    const val TRAILER_QUERY_SCHEDULE = "/papp/promo_video/query_schedule"

    /**
     * This URL carries two query parameters (a and t) joined by &, so a further parameter is added
     * as &name=value after t=5.
     */
    const val PRIVACY_POLICY = "https://xy.appserver.example/privacyAgreement?a=deepai&t=5"


    const val STORYBOARD_PROMPT = "/papp/ai_video/storyboard_prompt"

    const val ai_ppt_template="/papp/ai_ppt/v2/template_list"

    const val V1_RENEWAL_UNSUBSCRIBE = "/papp/ai_box/order_refund"

    /**
     * This is another absolute agreement page on the xy host with a one-parameter query string. It
     * is opened as it is, not joined to a base.
     */
    const val USER_PROTOCOL = "https://xy.appserver.example/AiUserAgreement?a=deepai"

    const val ai_ppt_template_tags="/papp/ai_ppt/template_tags"


    const val TRAILER_DETAIL = "/papp/promo_video/detail"

    const val ai_ppt_idea_report="/papp/ai_ppt/report"

    const val MUSIC_INSPIRATION_LIST = "/papp/ai_audio/inspiration_list"

    const val chat_filter_words = "/papp/ai_box/chat_filter_words"

    const val CAHT_MESSAGE = "/papp/ai_box/sync_context"

    const val MUSIC_RENAME = "/papp/ai_audio/modify_title"

    const val VOICE_TO_WORD = "/translation/voice_to_word"

    const val QUERY_PICTURE_EXAMPLE_WORDS = "/papp/ai_img/query_pre_words"

    const val like_or_dislike_list = "/papp/ai_video/like_or_dislike_list"

    const val modify_storyboard_img = "/papp/ai_video/modify_storyboard_img"

    const val getKfLink = "/kf/getKfLink"

    const val MUSIC_DESCRIPTION = "/papp/ai_audio/pre_description"

    /**
     * The name has no version suffix, but the path ends in V2, while imgtovideoconfigV4 ends in
     * V4. Each constant sends exactly the string shown.
     */
    const val imgtovideoconfig = "/papp/imgtovideoconfigV2"

    const val ai_gameplay_guide_info = "/papp/ai_gameplay/guide_info"

    const val GET_RECOMMEND_BGM_VOICE = "/papp/ai_video/query_recommend_audio"
    const val organize_outline = "/papp/ai_ppt/organize_outline"

    const val img_to_video_background_list = "/papp/backgroundmusic"
    const val ppt_modify = "/papp/ai_ppt/modify"

    const val TRAILER_FRAME_LIST = "/papp/promo_video/storyboard_list"

    const val GET_VOICE_EMOTION = "/papp/ai_video/query_timbre_emotion"

    const val personal_message = "/collect/collectlist"

    const val query_characters_video = "/papp/ai_video/query_characters"

    const val MUSIC_DETAIL = "/papp/ai_audio/music_detail"

    const val img_to_video_word_to_fun_list = "/papp/word_to_fun/list"

    const val CAHT_REPORT_REFUSE = "/papp/ai_box/review_refusal_report"

    const val MUSIC_IDEA = "/papp/ai_audio/pre_inspiration"

    const val MOSAIC_QUERY_TASK = "/papp/part_redraw/query_schedule"

    const val TRAILER_RETRY = "/papp/promo_video/retry"

    const val BLESS_UPLOAD_FIGURE = "/papp/ai_greet/upload_figure"

    const val BLESS_SCENE_LIST = "/papp/ai_greet/scene_list"

    const val TRAILER_FRAME_REPLACE = "/papp/promo_video/storyboard_replace"

    const val BLESS_REPORT_AUDIO = "/papp/ai_greet/report_self_audio"

    const val HS_MUSIC_DESCRIPTION = "/papp/ai_audio/instrumental/planb_tags"

    /**
     * The unversioned retry path and MOSAIC_RETRY_TASK_V2 exist side by side as separate strings,
     * so callers choose the endpoint by which name they use.
     */
    const val MOSAIC_RETRY_TASK = "/papp/part_redraw/retry_start"

    const val GUIDE_ANSWER_SUBMIT = "/papp/aibox/exam_answer_submit"

    const val BLESS_START_TASK = "/papp/ai_greet/start_task"

    const val START_IDEA_TASK = "/papp/ai_audio/inspiration/start_task"

    const val blessquerytask = "/papp/ai_greet/query_schedule"

    const val music_del = "/papp/ai_audio/del"

    const val music_genre_emotion = "/papp/ai_audio/rec_genre_emotion"

    const val AI_MODEL_KEY = "/papp/getuseraitkey"

    const val query_video_style = "/papp/ai_video/query_video_style"

    const val music_setting_info = "/papp/ai_audio/setting_info"

    const val image_to_video_music = "/papp/image_to_video_bgm"

    const val TRAILER_HISTORY_LIST = "/papp/promo_video/history_list"

    const val MOSAIC_RETRY_TASK_V2 = "/papp/part_redraw/v2/retry_start"

    const val video_history_list = "/papp/ai_video/history_list"

    const val HS_SONG_DESCRIPTION = "/papp/ai_audio/music/planb_tags"

    const val replace_order = "/papp/replace_user_vip"

    const val inspiration_list = "/papp/ai_video/inspiration_label"

    const val AICHAT_RECOMMEND = "/papp/ai_box/send_recommend_msg"


    /**
     * This is a sibling of imgtovideoconfig with the same path stem and suffix V4, so the two
     * differ only in their final characters.
     */
    const val imgtovideoconfigV4 = "/papp/imgtovideoconfigV4"

    const val AICHAT_ANSWER = "/papp/ai_box/send_msg"

    const val to_big_model_not_stream = "/app/to_big_model_not_stream"

    const val MOSAIC_TASK_LIST = "/papp/part_redraw/list"

    const val TRAILER_START_TASK = "/papp/promo_video/start_task"

    const val ppt_list = "/papp/ai_ppt/ppt_list"

    const val MOSAIC_DELETE_TASK = "/papp/part_redraw/batch_del"

    const val query_modify_schedule = "/papp/ai_video/query_modify_schedule"

    const val QUERY_PRE_TYPE = "/papp/ai_img/query_pre_type"

    const val like_or_dislike = "/papp/ai_video/like_or_dislike"

    const val short_video_pre_list = "/papp/short_video/pre_list"

    const val short_video_extends_list = "/papp/short_video/extends_list"

    const val CALCULATE_POINTS = "/papp/ai_video/calculate_points"

    const val VIDEO_BORN_TUTORIAL = "/papp/video_tutorial"

    /**
     * The v2 start path puts v2 as its own segment, /part_redraw/v2/start, while MOSAIC_START_TASK
     * keeps /part_redraw/start; they are unrelated constants, not one built from the other.
     */
    const val MOSAIC_START_TASK_V2 = "/papp/part_redraw/v2/start"

    const val short_video_history_list = "/papp/short_video/history_list"

    const val composite_video = "/papp/ai_video/composite_video"

    const val short_video_query_characters = "/papp/short_video/query_characters"

    const val short_video_start_task = "/papp/short_video/start_task"

    const val short_video_del = "/papp/short_video/del"

    const val MOSAIC_START_TASK = "/papp/part_redraw/start"

    /**
     * This differs from AICHAT_ANSWER only by the extra /v2/ segment before send_msg.
     */
    const val AICHAT_DS_ANSWER = "/papp/ai_box/v2/send_msg"

    const val short_video_extends_button = "/papp/short_video/extends_button"

    const val TRAILER_DELETE = "/papp/promo_video/batch_del"

    const val short_video_commit_characters = "/papp/short_video/commit_characters"

    const val report_task = "/papp/ai_video/report_task"

    const val start_task = "/papp/ai_video/start_task"

    const val stop = "/papp/ai_video/stop"

    const val music_word_report = "/papp/ai_audio/report_task"

    const val BLESS_FIGURE_LIST = "/papp/ai_greet/figure_list"

    const val EXCHANGE_LIKE_OR_DISLIKE = "/papp/likeordislike"

    const val MUSCLE_CREATE = "/papp/muscle_create"

    const val MUSCLE_DELETE = "/papp/muscle_del"

    const val MUSCLE_QUERY = "/papp/muscle_status"

    const val MUSCLE_RECORD = "/papp/muscle_record"

    const val MUSCLE_RETRY = "/papp/muscle_retry"

    /**
     * This is an absolute page URL with its own ?a= query string, in the same form as VIP_PROTOCOL
     * and USER_PROTOCOL.
     */
    const val Pay_VIP_PROTOCOL = "https://xy.appserver.example/PayAgreement?a=deepai"

    const val START_MAJOR_TASK = "/papp/ai_audio/master/start_task"

    const val ai_audio_query_schedule = "/papp/ai_audio/query_schedule"

    const val ai_ppt_inspiration = "/papp/ai_ppt/inspiration_list"

    /**
     * This holds exactly the same path as BLESS_AUDIO_LIST. The two are independent constants, so
     * a change to that endpoint path must be made in both places.
     */
    const val audio_list = "/papp/ai_greet/audio_list"

    const val blesshistoryretry = "/papp/ai_greet/retry_task"

    const val create_context = "/papp/ai_box/create_context"

    const val image_to_video = "/papp/image_to_video"

    const val model_history_list = "/papp/ai_video/model_history_list"

    const val music_list = "/papp/ai_audio/music_list"

    const val music_retry = "/papp/ai_audio/retry"

    const val music_start_task = "/papp/ai_audio/start_task"

    const val ppt_query_schedule = "/papp/ai_ppt/query_schedule"

    const val ppt_retry_task = "/papp/ai_ppt/retry_task"

    const val ppt_start_task = "/papp/ai_ppt/start_task"

    const val retry_task = "/papp/ai_video/retry_task"

    const val short_video_detail = "/papp/short_video/detail"

    const val short_video_query_schedule = "/papp/short_video/query_schedule"

    const val short_video_retry = "/papp/short_video/retry"

    const val upload_commit = "/papp/ai_video/modify_local/upload_commit"

    /**
     * This holds only the media type. When it is used as a full Content-Type header value, the
     * multipart standard requires a boundary parameter after it, and nothing here supplies one.
     */
    object ContentType {

        const val multipart_form_data = "multipart/form-data"
    }

    /**
     * Under the HTTP standard, header field names are case-insensitive, so the capitalized and
     * lowercase spellings here name the same headers whatever case the other side uses.
     */
    object Headers {

        const val authorization = "Authorization"

        const val contentType = "Content-Type"

        const val userAgent = "User-Agent"

        /**
         * This is a lowercase header name with an x- prefix; the date format for its value is not
         * set anywhere in this object.
         */
        const val xBceDate = "x-bce-date"
    }

    /**
     * Each value is the literal key sent in a request. Where a property name and its value differ,
     * the value is what goes out, so renaming a property is harmless but editing a value changes
     * what the server receives.
     */
    object Params {

        const val absoluteMusic = "absoluteMusic"

        const val accessToken = "access_token"

        const val acsparam = "acsparam"

        const val addSub = "addSub"

        const val aiText = "aiText"

        const val answer = "answer"

        const val apiVersion = "apiVersion"

        const val appCode = "appCode"

        const val audioFile = "audioFile"

        const val audioId = "audioId"

        const val audioType = "audioType"

        const val auditResult = "auditResult"

        const val auditStatus = "auditStatus"

        const val autoNetworking = "autoNetworking"

        const val bagAudioId = "bagAudioId"

        const val bagSoundId = "bagSoundId"

        const val bgmId = "bgmId"

        const val borderColor = "borderColor"

        const val buttonName = "buttonName"

        const val channel = "channel"

        const val characterIds = "characterIds"

        const val chatId = "chatId"

        const val chatTag = "chatTag"

        const val checkContent = "checkContent"

        const val checkResult = "checkResult"

        const val clickName = "clickName"

        const val clientId = "clientId"

        const val code = "code"

        const val collectionId = "collectionId"

        const val collectionType = "collectionType"

        const val content = "content"

        const val contentType = "contentType"

        const val contextId = "contextId"

        const val currentSchedule = "currentSchedule"

        const val description = "description"

        const val docUrl = "docUrl"

        const val eventid = "eventid"

        const val eventids = "eventids"

        /**
         * This differs from feedback only in letter case. The two are distinct strings, so using
         * the wrong constant sends a different key.
         */
        const val feedBack = "feedBack"

        const val feedback = "feedback"

        const val feedbackInfo = "feedbackInfo"

        const val figureId = "figureId"

        const val file = "file"

        const val fileList = "fileList"

        const val fontColor = "fontColor"

        const val fontSize = "fontSize"

        const val funId = "funId"

        const val genType = "genType"

        const val gender = "gender"

        /**
         * The name and the value differ in case: goodsGroupId sends goodsgroupId, with a lowercase
         * g in group.
         */
        const val goodsGroupId = "goodsgroupId"

        const val id = "id"

        const val idea = "idea"

        const val ids = "ids"

        const val imgDescription = "imgDescription"

        const val imgList = "imgList"

        const val imgSize = "imgSize"

        const val imgStyle = "imgStyle"

        const val imgUrl = "imgUrl"

        const val incantationId = "incantationId"

        const val inspiration = "inspiration"

        const val instrument = "instrument"

        const val isAbbreviated = "isAbbreviated"

        const val isAgreement = "isAgreement"

        const val isAi = "isAi"

        const val isAllRefund = "isAllRefund"

        const val isInput = "isInput"

        const val isInternet = "isInternet"

        const val isNew = "isNew"

        const val isPass = "isPass"

        const val isPassAudit = "isPassAudit"

        const val isPromoVideo = "isPromoVideo"

        const val isTest = "isTest"

        const val isThink = "isThink"

        const val key = "key"

        const val keyword = "keyword"

        const val ktype = "ktype"

        const val labelContent = "labelContent"

        const val lastId = "lastId"

        const val lastPrompts = "lastPrompts"

        const val lastTime = "lastTime"

        const val lensContent = "lensContent"

        const val level = "level"

        const val likeOrDislike = "likeOrDislike"

        const val likeStatus = "likeStatus"

        const val mainKey = "mainKey"

        const val mainSceneKey = "mainSceneKey"

        const val mode = "mode"

        const val model = "model"

        const val modelType = "modelType"

        const val modifyType = "modifyType"

        const val musicEmotions = "musicEmotions"

        const val musicGenre = "musicGenre"

        const val newVersion = "newVersion"

        const val num = "num"

        const val orderId = "orderId"

        const val originalFile = "originalFile"

        const val originalImg = "originalImg"

        const val originalImgFile = "originalImgFile"

        const val ownScript = "ownScript"

        const val page = "page"

        const val pageSize = "pageSize"

        const val param = "param"

        const val payType = "payType"

        const val preId = "preId"

        const val price = "price"

        const val processPartFile = "processPartFile"

        /**
         * This and processPartFile2 append a digit to processPartFile, so a request can carry up
         * to three distinct keys for these part files.
         */
        const val processPartFile1 = "processPartFile1"

        const val processPartFile2 = "processPartFile2"

        const val prompt = "prompt"

        const val promptId = "promptId"

        const val prompts = "prompts"

        const val questionsNum = "questionsNum"

        const val reason = "reason"

        const val relationVideoId = "relationVideoId"

        const val reportContent = "reportContent"

        const val reportDescription = "reportDescription"

        const val reportImgs = "reportImgs"

        const val reportType = "reportType"

        /**
         * The value differs completely from the property name and uses snake case:
         * requestClickType holds click_request and requestNormalType holds normal_request.
         */
        const val requestClickType = "click_request"

        const val requestNormalType = "normal_request"

        const val resultImg = "resultImg"

        const val rhythm = "rhythm"

        const val sameId2 = "sameId2"

        const val sameId3 = "sameId3"

        const val scene = "scene"

        const val sceneKey = "sceneKey"

        const val schedule = "schedule"

        const val script = "script"

        const val scriptContent = "scriptContent"

        const val scriptId = "scriptId"

        const val scriptIds = "scriptIds"

        const val sessionId = "sessionId"

        const val sessionIds = "sessionIds"

        const val sign = "sign"

        const val singId = "singId"

        const val size = "size"

        const val sort = "sort"

        const val speechEmotion = "speechEmotion"

        const val speechPitch = "speechPitch"

        const val speechSpeed = "speechSpeed"

        const val status = "status"

        const val subKey = "subKey"

        const val subtitlePosition = "subtitlePosition"

        const val taskId = "taskId"

        const val taskIds = "taskIds"

        const val tempContext = "tempContext"

        const val templateId = "templateId"

        const val text = "text"

        const val textType = "textType"

        const val timberId = "timberId"

        const val timberType = "timberType"

        const val timbre = "timbre"

        const val timbreId = "timbreId"

        /**
         * The property is camel case but the value is all lowercase: timeSpan sends timespan.
         */
        const val timeSpan = "timespan"

        const val tipVal = "tipVal"

        const val title = "title"

        const val tno = "tno"

        const val token = "token"

        const val tradeNo = "tradeNo"

        const val ttId = "ttId"

        const val type = "type"

        const val uniqueId = "uniqueId"

        const val url = "url"

        const val userCode = "userCode"

        const val userContent = "userContent"

        const val userFiles = "userFiles"

        const val userMsg = "userMsg"

        const val userText = "userText"

        const val v = "v"

        const val videoId = "videoId"

        const val videoIds = "videoIds"

        const val videoSize = "videoSize"

        const val videoStyle = "videoStyle"

        const val voiceStyle = "voiceStyle"
    }

    /**
     * These keys are in PascalCase and kept apart from Params. Unlike the header names in Headers,
     * HTTP gives parameter names no case-insensitive matching, so Action and action stay different
     * keys to any receiver that compares them exactly.
     */
    object StsArParams {

        const val Action = "Action"

        const val RoleSessionName = "RoleSessionName"

        const val RoleTrn = "RoleTrn"

        /**
         * This is separate from Params.apiVersion and Params.v. It holds the capitalized key
         * Version, so code must pick this object explicitly to send that spelling.
         */
        const val Version = "Version"
    }
}
