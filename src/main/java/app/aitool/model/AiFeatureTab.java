/*
 * Defines every feature tab with its numeric id, display name and the resources each screen needs.
 * The five constructors each fix a different set of fields and flags. The five-argument
 * constructor takes isShowMain from its argument. The (String, int, int) constructor always sets
 * isExplore. The (int, String, boolean) constructor routes its flag to isExplore. The video-banner
 * constructor and the assistant constructor leave both flags false. The static block runs after
 * every constant is built and fills three lists in declaration order. mainPageTabList ends up as
 * AI_CHAT, AI_EXPLORE, MINE. allPageTabList holds every constant, and id lookups scan it.
 */
package app.aitool.model;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.historystate.HistorySortEntity;

import java.util.ArrayList;
import java.util.List;

public enum AiFeatureTab {
    //首页功能tab
    AI_CHAT(2, "AI聊天",R.mipmap.home_tab_s,R.mipmap.home_tab2_n,true),
    AI_EXPLORE(7, "探索",R.mipmap.home_tabn_s,R.mipmap.home_tabn_n,true),

    //探索页功能tab
    AI_IMG_VIDEO("图生视频",9,R.mipmap.tssp_icon),
    AI_VIDEO("一键成片",3,R.mipmap.yjcp_icon),
    AI_DRAWING("AI绘图",4,R.mipmap.aihh_icon),
    AI_MUSIC("一键成曲",6,R.mipmap.aiyy_icon),
    AI_PERSON("口播视频",15,R.mipmap.kbsp_icon),
    AI_PPT_FILE("一键PPT",10,R.mipmap.yjppt_icon),
    AI_PIC_DANCE("照片跳舞",14,R.mipmap.zptw_icon),
    AI_PIC_SING("照片唱歌",16,R.mipmap.zpcg_icon),
    AI_PIC_MOSAIC("局部重绘",17,R.mipmap.jbch_icon),
    AI_PIC_ENHANCE("图像增强",18,R.mipmap.txzq_icon),

    /**
     * Video-banner tabs carry a frame drawable and a remote MP4 URL, and they appear in neither
     * the main nor the explore list.
     */
    AI_FULL_VIDEO_EXCHANGE(5,"真人转动漫",R.mipmap.img_frame_ex_full_inner,"https://res.aiapp.example/aibox/Discover_video/video2video/cartoon_Banner.mp4"),
    AI_FACE_VIDEO_EXCHANGE(12,"动漫转绘",R.mipmap.img_frame_ex_face_inner,"https://res.aiapp.example/aibox/Discover_video/video2video/face_banner.mp4"),
    AI_BACK_VIDEO_EXCHANGE(13,"背景闪耀",R.mipmap.img_frame_ex_back_video,"https://res.aiapp.example/aibox/Discover_video/video2video/flash_banner.mp4"),


    AI_TOOL(1, "AI工具", R.mipmap.home_tab3_s, R.mipmap.home_tab3_n,false),
    /**
     * This constant takes its id (8) and name from its constructor rather than from arguments.
     */
    AI_ASSISTANT(R.mipmap.home_tab_s, R.mipmap.home_tab2_n),

    //不显示
    AI_MUSCLE(11,"一键增肌",false),
    AI_BLESSING(19,"新春祝福",false),

    AI_TRAILER("AI宣传片",20,R.mipmap.xcp_icon),

    AI_Short_Drama(21, "AI短剧", true),


    MINE(100, "我的",R.mipmap.home_me_s, R.mipmap.home_me,true);

    /**
     * Sets only the frame drawable and video URL, so iconRes and both drawable fields stay 0.
     */
    AiFeatureTab(int id, String name, int frameUrl, String videoUrl){
        this.id = id;
        this.name = name;
        this.frameUrl = frameUrl;
        this.videoUrl = videoUrl;
        this.isShowMain = false;
        this.isExplore = false;
    }

    /**
     * The boolean sets isExplore, not isShowMain. AI_Short_Drama (true) joins the explore list,
     * while AI_MUSCLE and AI_BLESSING (false) join no list except allPageTabList.
     */
    AiFeatureTab(int id, String name, boolean isShow) {
        this.id = id;
        this.name = name;
        this.isShowMain = false;
        this.isExplore = isShow;
    }

    /**
     * Argument order is name first and then id, unlike the other constructors. Every tab built
     * this way joins the explore list.
     */
    AiFeatureTab(String name,int id,int iconRes){
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.isShowMain = false;
        this.isExplore = true;
    }

    AiFeatureTab(int selectedDrawable, int noSelectedDrawable) {
        this.id = 8;
        this.name = "Deepseek-R1-满血版";
        this.selectedDrawable = selectedDrawable;
        this.noSelectedDrawable = noSelectedDrawable;
        this.isShowMain = false;
        this.isExplore = false;
    }

    /**
     * Used for bottom-bar tabs. isShow decides main-page membership, so AI_TOOL (false) is left
     * out while AI_CHAT, AI_EXPLORE and MINE are included.
     */
    AiFeatureTab(int id, String name, int selectedDrawable, int noSelectedDrawable, boolean isShow) {
        this.id = id;
        this.name = name;
        this.selectedDrawable = selectedDrawable;
        this.noSelectedDrawable = noSelectedDrawable;
        this.isShowMain = isShow;
        this.isExplore = false;
    }

    public final int id;
    public final String name;
    public int selectedDrawable;
    public int noSelectedDrawable;
    public int frameUrl;
    public String videoUrl;
    public int iconRes;
    public boolean isShowMain;
    public boolean isExplore;

    /**
     * These lists are mutable and public. They must stay declared above the static block, so that
     * they are initialized before the block adds to them.
     */
    public static List<AiFeatureTab> mainPageTabList = new ArrayList<>();
    public static List<AiFeatureTab> allPageTabList = new ArrayList<>();
    public static List<AiFeatureTab> explorePageTabList = new ArrayList<>();

    public int getId() {
        return id;
    }

    /**
     * Returns the first tab whose id matches and falls back to AI_TOOL's name. For example, 15
     * gives "口播视频" and an unknown id such as 999 gives "AI工具".
     */
    public static String getNameById(int id){
        String name = AI_TOOL.name;
        for (AiFeatureTab tab : allPageTabList){
            if(tab.id == id){
                name = tab.name;
                break;
            }
        }
        return name;
    }

    /**
     * The result keeps the history's order and duplicates, and skips any history id with no
     * matching tab. A null list throws NullPointerException.
     */
    public static ArrayList filterTabsByHistory(List<HistorySortEntity> historyList) {
        ArrayList<AiFeatureTab> tabList = new ArrayList<>();
        for (HistorySortEntity history : historyList) {
            int itemId = history.appFunTypeId;

            AiFeatureTab foundTab = null;
            for (AiFeatureTab tab : allPageTabList) {
                if (tab.id == itemId) {
                    foundTab = tab;
                    break;
                }
            }

            if (foundTab != null) {
                tabList.add(foundTab);
            }
        }
        return tabList;
    }

    static {
        // values() returns the constants in declaration order, which fixes the order of all three
        // lists.
        for (AiFeatureTab key : AiFeatureTab.values()) {
            if(key.isShowMain){
                mainPageTabList.add(key);
            }

            if(key.isExplore){
                explorePageTabList.add(key);
            }



            allPageTabList.add(key);
        }
    }
}
