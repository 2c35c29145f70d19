/*
 * Builds the fixed list of AI feature cards for an explore screen and binds each card's views in a
 * list adapter. loadExploreItems creates one AiBoxExploreEntity per AiFeatureTab. Where the cache
 * allows it, it replaces a remote preview video with a local cached file, then passes the list to
 * setItems. getItemViewType uses the feature id as the view type, and getLayoutId maps that id to
 * one of three layouts. convert fills the card text, plays a muted, looping preview when a video
 * path is set, and runs a two-image comparison animation on the enhance card.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.helper.LoopAnimationTask;
import app.util.ActivityContextHelper;
import app.util.SecondaryActionRunnable;
import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.entities.AiBoxExploreEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileCacheManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.widgets.AiComparisonImageView2;

import java.io.File;
import java.util.ArrayList;
import com.privatro.metasearchaichat.R;

public final class AiChatViewModel extends BaseAdapter {

    public final Context context;

    /**
     * Handler on the main looper. Each VideoPreparedListener created in convert shares it, so its
     * delayed follow-up runs on the UI thread.
     */
    public final Handler mainHandler;

    public AiChatViewModel(FragmentActivity activity) {
        super(activity);
        // Resolved once and reused later for the download directory lookup and for the network
        // check before starting a preview.
        this.context = (Context) ActivityContextHelper.resolveContext(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rebuilds the whole list on each call. Card order comes from the list.add calls below, not
     * from the order the entities are created in, so the short-drama card is first and the trailer
     * card is last.
     */
    public final void loadExploreItems() {
        ArrayList<AiBoxExploreEntity> list = new ArrayList<>();
        AiBoxExploreEntity trailerEntity = new AiBoxExploreEntity();
        AiFeatureTab trailerTab = AiFeatureTab.AI_TRAILER;
        // funcId is both the feature id and, through getItemViewType, the view type. projectName
        // comes from the tab, and funcName is the button text bound to tv_func_enter in convert.
        trailerEntity.funcId = trailerTab.id;
        trailerEntity.projectName = trailerTab.name;
        trailerEntity.funcName = "生成视频";
        trailerEntity.videoFirstFrame = R.mipmap.img_explore_ai_trailer;
        trailerEntity.funcVideoPath = "";
        AiBoxExploreEntity imgVideoEntity = new AiBoxExploreEntity();
        AiFeatureTab imgVideoTab = AiFeatureTab.AI_IMG_VIDEO;
        imgVideoEntity.funcId = imgVideoTab.id;
        imgVideoEntity.projectName = imgVideoTab.name;
        imgVideoEntity.funcName = "生成视频";
        imgVideoEntity.videoFirstFrame = R.mipmap.img_explore_ai_img_video_frame;
        imgVideoEntity.funcVideoPath = "";
        AiBoxExploreEntity videoEntity = new AiBoxExploreEntity();
        AiFeatureTab videoTab = AiFeatureTab.AI_VIDEO;
        videoEntity.funcId = videoTab.id;
        videoEntity.projectName = videoTab.name;
        videoEntity.funcName = "生成视频";
        videoEntity.videoFirstFrame = R.mipmap.img_explore_ai_video_frame;
        videoEntity.funcVideoPath = "";
        AiBoxExploreEntity personEntity = new AiBoxExploreEntity();
        AiFeatureTab personTab = AiFeatureTab.AI_PERSON;
        personEntity.funcId = personTab.id;
        personEntity.projectName = personTab.name;
        personEntity.funcName = "生成视频";
        // explainMessage is bound to tv_project_explain. Entities that never set it pass whatever
        // AiBoxExploreEntity holds by default.
        personEntity.explainMessage = "";
        personEntity.videoFirstFrame = R.mipmap.img_explore_ai_person_frame;
        personEntity.funcVideoPath = "";
        AiBoxExploreEntity zaltaRelEntity = new AiBoxExploreEntity();
        AiFeatureTab zaltaRelTab = AiFeatureTab.AI_PIC_DANCE;
        zaltaRelEntity.funcId = zaltaRelTab.id;
        zaltaRelEntity.projectName = zaltaRelTab.name;
        zaltaRelEntity.funcName = "生成视频";
        zaltaRelEntity.explainMessage = "一键让照片跳热舞";
        zaltaRelEntity.videoFirstFrame = R.mipmap.img_explore_ai_pic_dance_frame;
        zaltaRelEntity.funcVideoPath = "";
        AiBoxExploreEntity ralriTraEntity = new AiBoxExploreEntity();
        AiFeatureTab ralriTraTab = AiFeatureTab.AI_PIC_SING;
        ralriTraEntity.funcId = ralriTraTab.id;
        ralriTraEntity.projectName = ralriTraTab.name;
        ralriTraEntity.funcName = "生成视频";
        ralriTraEntity.explainMessage = "宠物萌娃开口唱歌";
        ralriTraEntity.videoFirstFrame = R.mipmap.img_explore_ai_pic_sing_frame;
        ralriTraEntity.funcVideoPath = "";
        AiBoxExploreEntity musicEntity = new AiBoxExploreEntity();
        AiFeatureTab musicTab = AiFeatureTab.AI_MUSIC;
        musicEntity.funcId = musicTab.id;
        musicEntity.projectName = musicTab.name;
        musicEntity.funcName = "开始写歌";
        musicEntity.explainMessage = "一行灵感生成原创歌曲";
        musicEntity.videoFirstFrame = R.mipmap.img_explore_ai_music_frame;
        musicEntity.funcVideoPath = "";
        AiBoxExploreEntity pptEntity = new AiBoxExploreEntity();
        AiFeatureTab pptTab = AiFeatureTab.AI_PPT_FILE;
        pptEntity.funcId = pptTab.id;
        pptEntity.projectName = pptTab.name;
        pptEntity.funcName = "开始生成";
        pptEntity.explainMessage = "一键生成动态PPT";
        pptEntity.videoFirstFrame = R.mipmap.img_explore_ai_ppt_frame;
        pptEntity.funcVideoPath = "";
        AiBoxExploreEntity drawingEntity = new AiBoxExploreEntity();
        AiFeatureTab drawingTab = AiFeatureTab.AI_DRAWING;
        drawingEntity.funcId = drawingTab.id;
        drawingEntity.projectName = drawingTab.name;
        drawingEntity.funcName = "生成图片";
        drawingEntity.videoFirstFrame = R.mipmap.img_explore_ai_draw_frame;
        drawingEntity.funcVideoPath = "";
        AiBoxExploreEntity mosaicEntity = new AiBoxExploreEntity();
        AiFeatureTab mosaicTab = AiFeatureTab.AI_PIC_MOSAIC;
        mosaicEntity.funcId = mosaicTab.id;
        mosaicEntity.projectName = mosaicTab.name;
        mosaicEntity.funcName = "生成图片";
        mosaicEntity.videoFirstFrame = R.mipmap.img_explore_ai_pic_mosaic;
        mosaicEntity.funcVideoPath = "";
        // No videoFirstFrame is set for this entity because convert hides the first-frame image
        // for AI_PIC_ENHANCE and shows the comparison view instead.
        AiBoxExploreEntity enhanceEntity = new AiBoxExploreEntity();
        AiFeatureTab enhanceTab = AiFeatureTab.AI_PIC_ENHANCE;
        enhanceEntity.funcId = enhanceTab.id;
        enhanceEntity.projectName = enhanceTab.name;
        enhanceEntity.funcName = "生成图片";
        enhanceEntity.explainMessage = "让任何照片细节清晰可见";
        enhanceEntity.funcVideoPath = "";
        AiBoxExploreEntity shortDramaEntity = new AiBoxExploreEntity();
        AiFeatureTab shortDramaTab = AiFeatureTab.AI_Short_Drama;
        shortDramaEntity.funcId = shortDramaTab.id;
        shortDramaEntity.projectName = shortDramaTab.name;
        shortDramaEntity.funcName = "生成视频";
        shortDramaEntity.videoFirstFrame = R.mipmap.drama_big;
        shortDramaEntity.funcVideoPath = "";
        int attributionAdType = UserManage.getUserBean().attributionAdType;
        UserManage.isAttributedUser();
        // Display order. Adding, removing or moving an entity here shifts the positions that
        // getItemViewType and convert read back from this.data.
        list.add(shortDramaEntity);
        list.add(imgVideoEntity);
        list.add(videoEntity);
        list.add(personEntity);
        list.add(zaltaRelEntity);
        list.add(ralriTraEntity);
        list.add(musicEntity);
        list.add(pptEntity);
        list.add(drawingEntity);
        list.add(mosaicEntity);
        list.add(enhanceEntity);
        list.add(trailerEntity);
        UserManage.isShowGreet();

        // Cached preview videos are looked up in the directory FileUtils.getAiboxFilesDir returns
        // for download_resources, under the file name taken from the video URL.
        String downloadDir = FileUtils.getAiboxFilesDir(this.context, "download_resources");
        for (AiBoxExploreEntity item : list) {
            // Entries with no preview video are left untouched, and convert then shows only their
            // static first frame.
            if (TextUtils.isEmpty(item.funcVideoPath)) {
                continue;
            }
            String fileName = FileUtils.getFileNameFromUrl(item.funcVideoPath);
            File cachedFile = new File(downloadDir, fileName);
            // When caching is not allowed for this file, the original path is kept. Paths that do
            // not start with http are skipped silently; http or https paths also go through
            // logNonVipSkip before moving on.
            if (!FileCacheManager.isCacheAllowed(cachedFile.getPath())) {
                if (!item.funcVideoPath.startsWith("https") && !item.funcVideoPath.startsWith("http")) {
                    continue;
                }
                FileCacheManager.getInstance();
                FileUtils.getFileNameFromUrl(item.funcVideoPath);
                FileCacheManager.logNonVipSkip();
                continue;
            }
            // Play the locally cached copy instead of the remote video
            item.funcVideoPath = cachedFile.getPath();
        }

        // getItemViewType casts each element of this.data back to AiBoxExploreEntity, so only
        // these entities should be passed here.
        setItems(list);
    }

    @Override
    public final int getItemViewType(int i) {
        // The view type is the feature id itself. The blessing and assistant ids return unchanged
        // (the assistant branch only logs), and every other id is returned as is. For example, an
        // AI_MUSIC item returns AI_MUSIC.id, which getLayoutId sends to item_explore_layout.
        int funcId = ((AiBoxExploreEntity) this.data.get(i)).funcId;
        int blessingId = AiFeatureTab.AI_BLESSING.id;
        if (funcId == blessingId) {
            return blessingId;
        }
        AiFeatureTab assistantTab = AiFeatureTab.AI_ASSISTANT;
        if (funcId == assistantTab.id) {
            Log.e("zzz", new StringBuilder("getItemViewType: ").append(assistantTab.name).toString());
            funcId = assistantTab.id;
        }
        return funcId;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object any, int position) {
        AiBoxExploreEntity item = (AiBoxExploreEntity) any;
        // The holder is kept out of recycling, so the video listeners and the comparison animation
        // set up below stay attached to this card's views.
        helper.setIsRecyclable(false);
        FrameLayout fl_greet = (FrameLayout) helper.getView(R.id.frame_ads);
        VideoView videoPlay = (VideoView) helper.getView(R.id.video_view_holder);
        ImageView cardPic = (ImageView) helper.getView(R.id.img_first_frame);
        TextView projectName = (TextView) helper.getView(R.id.tv_project_name);
        TextView explainMessage = (TextView) helper.getView(R.id.tv_project_explain);
        TextView funcName = (TextView) helper.getView(R.id.tv_func_enter);
        AiComparisonImageView2 cardVideoPreview = (AiComparisonImageView2) helper.getView(R.id.img_comparison);
        TextView ai_chat_title = (TextView) helper.getView(R.id.tv_deepseek_icon);
        projectName.setText(item.projectName);
        funcName.setText(item.funcName);
        explainMessage.setText(item.explainMessage);
        // The chat title shows only on the assistant card.
        if (item.funcId == AiFeatureTab.AI_ASSISTANT.id) {
            ai_chat_title.setVisibility(View.VISIBLE);
        } else {
            ai_chat_title.setVisibility(View.GONE);
        }

        String videoPath = item.funcVideoPath;
        // Preview setup runs only for a non-empty funcVideoPath. The path is passed through
        // DataService.url before it reaches the VideoView.
        if (!TextUtils.isEmpty(videoPath)) {
            // The prepared listener mutes playback and later acts on the cover image. The
            // completion listener restarts the same VideoView, so the preview plays in a loop.
            VideoPreparedListener preparedListener = new VideoPreparedListener(this, cardPic);
            VideoCompletionListener completionListener = new VideoCompletionListener(videoPlay);
            videoPlay.setVideoPath(com.privatro.baselib.net.DataService.url(videoPath));
            videoPlay.setOnErrorListener(new SuppressErrorListener());
            videoPlay.setOnPreparedListener(preparedListener);
            videoPlay.setOnCompletionListener(completionListener);
            // Start is skipped if the view is already playing or no network is available. The
            // listeners are installed either way.
            if (!videoPlay.isPlaying() && AppUtils.isNetworkAvailable(this.context)) {
                videoPlay.start();
            }
        }

        // The enhance card swaps the first-frame image for a two-image comparison view. Its
        // LoopAnimationTask is created once per comparison view and then reused, and each bind
        // posts it to the view's own handler with a 150 ms delay.
        if (item.funcId == AiFeatureTab.AI_PIC_ENHANCE.id) {
            cardPic.setVisibility(View.GONE);
            cardVideoPreview.setVisibility(View.VISIBLE);
            cardVideoPreview.setImages(R.mipmap.ai_ex_pic_enhance_r, R.mipmap.ai_ex_pic_enhance_s);
            if (cardVideoPreview.pendingTask == null) {
                cardVideoPreview.pendingTask = new LoopAnimationTask(cardVideoPreview);
            }

            Handler previewHandler = cardVideoPreview.mainHandler;
            LoopAnimationTask pendingTask = cardVideoPreview.pendingTask;
            previewHandler.postDelayed(pendingTask, 150L);
        } else {
            cardVideoPreview.setVisibility(View.GONE);
            cardPic.setVisibility(View.VISIBLE);
            cardPic.setImageResource(item.videoFirstFrame);
        }

        int funcId = item.funcId;
        // && binds tighter than ||, so the ads frame is hidden when the card is neither person nor
        // blessing, or when isShowGreet() is false. For example, a music card stays hidden
        // whatever isShowGreet returns, while a person card shows the frame only when it returns
        // true.
        if (funcId != AiFeatureTab.AI_PERSON.id && funcId != AiFeatureTab.AI_BLESSING.id || !UserManage.isShowGreet()) {
            fl_greet.setVisibility(View.GONE);
        } else {
            fl_greet.setVisibility(View.VISIBLE);
        }

        bindClickListener(helper, item, position);
    }

    @Override
    public final int getLayoutId(int viewType) {
        // Kept in step with getItemViewType: only the blessing and assistant ids get their own
        // layouts, and every other feature id shares item_explore_layout.
        if (viewType == AiFeatureTab.AI_BLESSING.id) {
            return R.layout.item_explore_ai_bless_layout;
        }
        if (viewType == AiFeatureTab.AI_ASSISTANT.id) {
            return R.layout.item_explore_ai_chat_layout;
        }
        return R.layout.item_explore_layout;
    }

    @Override
    public final int[] getItemMargins() {
        // An empty array, so no per-item margins are supplied to the base adapter.
        return new int[0];
    }

    /**
     * When the player is prepared, this listener mutes it and, 500 ms later, posts a
     * SecondaryActionRunnable built from this listener with the argument 12 on the adapter's main
     * handler. The cover ImageView is kept here for that follow-up.
     */
    public static final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

        public final ImageView coverView;

        public final Handler handler;

        public VideoPreparedListener(AiChatViewModel aiChatViewModel, ImageView coverView) {
            this.coverView = coverView;
            this.handler = aiChatViewModel.mainHandler;
        }

        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            // Zero on both channels keeps every card preview silent.
            mediaPlayer.setVolume(0.0F, 0.0F);
            this.handler.postDelayed(new SecondaryActionRunnable(this, 12), 500L);
        }
    }

    /**
     * Restarts the bound VideoView each time playback ends, which is what makes card previews
     * loop.
     */
    public static final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
        public final VideoView videoView;

        public VideoCompletionListener(VideoView videoView) {
            this.videoView = videoView;
        }

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            this.videoView.start();
        }
    }
}
