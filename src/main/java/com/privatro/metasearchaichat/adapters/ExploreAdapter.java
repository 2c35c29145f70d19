/*
 * Builds the explore grid of AI features: loadExploreItems keeps only the template entries whose
 * feature id appears in the server's tab list, in the server's order, and hands them to the base
 * adapter. Each bind fills the title, action and description text, then picks a cover: the
 * photo-enhance entry gets an animated comparison view, and every other entry gets a static image
 * resource. When an entry has a video path, a muted preview loops in the VideoView through the two
 * nested listeners, which share the adapter's main-thread handler. Blessing and assistant entries
 * report their id as view type and get their own layouts; the rest report their position, which
 * getLayoutId sends to a third layout when it matches neither id.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.aitool.model.AiFeatureTab;
import app.helper.LoopAnimationTask;
import app.util.ActivityContextHelper;
import app.util.MainActionRunnable;

import com.privatro.baselib.entities.AiBoxExploreEntity;
import com.privatro.baselib.entities.AiExploreFunctionEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppUtils;
import com.privatro.baselib.utils.FileCacheManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.widgets.AiComparisonImageView2;
import com.privatro.metasearchaichat.R;

import java.io.File;
import java.util.ArrayList;

public final class ExploreAdapter extends BaseAdapter {

    /**
     * Context resolved from the activity through ActivityContextHelper; it is used for the cache
     * directory and for the network check before a preview starts.
     */
    public final Context context;
    /**
     * Main-looper handler shared with every ExplorePreparedListener, so their delayed work runs on
     * the UI thread.
     */
    public final Handler handler;
    /**
     * The last result passed to loadExploreItems, stored before the list is rebuilt.
     */
    public AiExploreFunctionEntity.ResultBean result;

    public ExploreAdapter(FragmentActivity activity) {
        super(activity);
        context = (Context) ActivityContextHelper.getContext(activity);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Rebuilds the whole list from scratch on each call. entityIn and its tab list must be
     * non-null, and each tab's aiType must be non-null, because the matching loop dereferences
     * them and unboxes the aiType with intValue(). New entity objects are created on every call,
     * so the new list shares no entries with the previous one.
     */
    public final void loadExploreItems(AiExploreFunctionEntity.ResultBean entityIn) {
        this.result = entityIn;
        
        // template holds every feature this adapter knows how to show; items receives only those
        // that the server result enables.
        ArrayList<AiBoxExploreEntity> template = new ArrayList<>();
        ArrayList<AiBoxExploreEntity> items = new ArrayList<>();
        
        // Trailer
        AiBoxExploreEntity videoItem = new AiBoxExploreEntity();
        // Each entry copies its id and display name from the matching AiFeatureTab, so the
        // matching below compares funcId with the server's aiType. funcVideoPath starts empty,
        // which keeps the preview video off in convert.
        AiFeatureTab aiFeatureTab = AiFeatureTab.AI_TRAILER;
        videoItem.funcId = aiFeatureTab.id;
        videoItem.projectName = aiFeatureTab.name;
        videoItem.funcName = "生成视频";
        videoItem.videoFirstFrame = R.mipmap.item_video;
        videoItem.funcVideoPath = "";
        
        // Image to video
        AiBoxExploreEntity imgVideoItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab2 = AiFeatureTab.AI_IMG_VIDEO;
        imgVideoItem.funcId = aiFeatureTab2.id;
        imgVideoItem.projectName = aiFeatureTab2.name;
        imgVideoItem.funcName = "生成视频";
        imgVideoItem.videoFirstFrame = R.mipmap.item_image_video;
        imgVideoItem.funcVideoPath = "";
        
        // Video
        AiBoxExploreEntity soraItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab3 = AiFeatureTab.AI_VIDEO;
        soraItem.funcId = aiFeatureTab3.id;
        soraItem.projectName = aiFeatureTab3.name;
        soraItem.funcName = "生成视频";
        soraItem.videoFirstFrame = R.mipmap.item_video2;
        soraItem.funcVideoPath = "";
        
        // AI music
        AiBoxExploreEntity musicItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab4 = AiFeatureTab.AI_MUSIC;
        musicItem.funcId = aiFeatureTab4.id;
        musicItem.projectName = aiFeatureTab4.name;
        musicItem.funcName = "开始写歌";
        musicItem.explainMessage = "一行灵感生成原创歌曲";
        musicItem.videoFirstFrame = R.mipmap.item_music;
        musicItem.funcVideoPath = "";
        
        // PPT generation
        AiBoxExploreEntity pptItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab5 = AiFeatureTab.AI_PPT_FILE;
        pptItem.funcId = aiFeatureTab5.id;
        pptItem.projectName = aiFeatureTab5.name;
        pptItem.funcName = "开始生成";
        pptItem.explainMessage = "一键生成动态PPT";
        pptItem.videoFirstFrame = R.mipmap.item_ppt;
        pptItem.funcVideoPath = "";
        
        // Photo dance
        AiBoxExploreEntity danceItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab6 = AiFeatureTab.AI_PIC_DANCE;
        danceItem.funcId = aiFeatureTab6.id;
        danceItem.projectName = aiFeatureTab6.name;
        danceItem.funcName = "生成视频";
        danceItem.explainMessage = "一键让照片跳热舞";
        danceItem.videoFirstFrame = R.mipmap.item_home;
        danceItem.funcVideoPath = "";
        
        // Person video
        AiBoxExploreEntity personItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab7 = AiFeatureTab.AI_PERSON;
        personItem.funcId = aiFeatureTab7.id;
        personItem.projectName = aiFeatureTab7.name;
        personItem.funcName = "生成视频";
        personItem.explainMessage = "";
        personItem.videoFirstFrame = R.mipmap.item_digitize_face;
        personItem.funcVideoPath = "";
        
        // Photo sing
        AiBoxExploreEntity singItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab8 = AiFeatureTab.AI_PIC_SING;
        singItem.funcId = aiFeatureTab8.id;
        singItem.projectName = aiFeatureTab8.name;
        singItem.funcName = "生成视频";
        singItem.explainMessage = "宠物萌娃开口唱歌";
        singItem.videoFirstFrame = R.mipmap.item_home2;
        singItem.funcVideoPath = "";
        
        // Drawing
        AiBoxExploreEntity drawItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab9 = AiFeatureTab.AI_DRAWING;
        drawItem.funcId = aiFeatureTab9.id;
        drawItem.projectName = aiFeatureTab9.name;
        drawItem.funcName = "生成图片";
        drawItem.videoFirstFrame = R.mipmap.item_image_pic;
        drawItem.funcVideoPath = "";
        
        // Photo mosaic
        AiBoxExploreEntity mosaicItem = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab10 = AiFeatureTab.AI_PIC_MOSAIC;
        mosaicItem.funcId = aiFeatureTab10.id;
        mosaicItem.projectName = aiFeatureTab10.name;
        mosaicItem.funcName = "生成图片";
        mosaicItem.videoFirstFrame = R.mipmap.item_kawayi;
        mosaicItem.funcVideoPath = "";
        
        // Photo enhance
        AiBoxExploreEntity enhanceItem = new AiBoxExploreEntity();
        // No videoFirstFrame is set here because convert shows the comparison view, not the cover
        // image, for this id.
        AiFeatureTab aiFeatureTab11 = AiFeatureTab.AI_PIC_ENHANCE;
        enhanceItem.funcId = aiFeatureTab11.id;
        enhanceItem.projectName = aiFeatureTab11.name;
        enhanceItem.funcName = "生成图片";
        enhanceItem.explainMessage = "让任何照片细节清晰可见";
        enhanceItem.funcVideoPath = "";
        
        // Short drama
        AiBoxExploreEntity shortDrama = new AiBoxExploreEntity();
        AiFeatureTab aiFeatureTab12 = AiFeatureTab.AI_Short_Drama;
        shortDrama.funcId = aiFeatureTab12.id;
        shortDrama.projectName = aiFeatureTab12.name;
        shortDrama.funcName = "生成视频";
        shortDrama.videoFirstFrame = R.mipmap.drama_big;
        shortDrama.funcVideoPath = "";
        
        // The order of insertion here does not decide the display order; the matching loop below
        // follows the server list instead.
        template.add(shortDrama);
        template.add(videoItem);
        template.add(imgVideoItem);
        template.add(soraItem);
        template.add(personItem);
        template.add(danceItem);
        template.add(singItem);
        template.add(musicItem);
        template.add(pptItem);
        template.add(drawItem);
        template.add(mosaicItem);
        template.add(enhanceItem);
        
        UserManage.isShowGreet();
        
        // Match items from result
        for (int i = 0; i < entityIn.getAiFunctionTabVOList().size(); i++) {
            // For each server tab in turn, every template entry with the same funcId is appended.
            // For example, tabs [AI_MUSIC id, AI_Short_Drama id] yield [musicItem, shortDrama]. An
            // aiType with no template entry is skipped, and an aiType that appears twice adds the
            // same entity object twice.
            for (int j = 0; j < template.size(); j++) {
                int aiType = entityIn.getAiFunctionTabVOList().get(i).getAiType().intValue();
                if (aiType == template.get(j).funcId) {
                    items.add(template.get(j));
                }
            }
        }
        
        // Cache download check
        String cacheDir = FileUtils.getAiboxFilesDir(context, "download_resources");
        for (AiBoxExploreEntity item : items) {
            // An empty path means the entry has no preview, so there is nothing to resolve.
            if (TextUtils.isEmpty(item.funcVideoPath)) {
                continue;
            }
            
            // The local candidate file takes the URL's file name and lives inside the
            // download_resources directory.
            String fileName = FileUtils.getFileNameFromUrl(item.funcVideoPath);
            File cacheFile = new File(cacheDir, fileName);
            String path = cacheFile.getPath();
            
            // When FileCacheManager allows the cache path, the entry switches to the local file.
            // Otherwise an http or https URL stays remote and FileCacheManager.logNonVipSkip is
            // called.
            if (FileCacheManager.isCacheAllowed(path)) {
                item.funcVideoPath = path;
            } else if (item.funcVideoPath.startsWith("https") || item.funcVideoPath.startsWith("http")) {
                FileCacheManager.getInstance();
                FileUtils.getFileNameFromUrl(item.funcVideoPath);
                FileCacheManager.logNonVipSkip();
            }
        }
        
        // Hands the filtered list to the base adapter.
        setItems(items);
    }

    /**
     * Blessing and assistant entries report their feature id as view type; any other entry reports
     * its own position, so each such row gets a distinct view type. getLayoutId then maps these
     * values to layouts.
     */
    @Override
    public final int getItemViewType(int pos) {
        int id = ((AiBoxExploreEntity) data.get(pos)).funcId;
        int pp = AiFeatureTab.AI_BLESSING.id;
        if (id == pp) return pp;
        pp = AiFeatureTab.AI_ASSISTANT.id;
        if (id == pp) return pp;
        return pos;
    }

    /**
     * Binds one row: text first, then the optional preview video, then the cover or comparison
     * view, then the greeting overlay, and finally click handling through bindClickListener. Each
     * visibility it touches is set in every branch, so these views do not keep a previous item's
     * visibility when a holder is reused.
     */
    @Override
    public final void convert(BaseViewHolder vh, Object obj, int pos) {
        AiBoxExploreEntity item = (AiBoxExploreEntity) obj;
        
        FrameLayout greetLayout = (FrameLayout) vh.getView(R.id.fl_greet_layout);
        VideoView video = (VideoView) vh.getView(R.id.video_view);
        ImageView coverImg = (ImageView) vh.getView(R.id.img);
        TextView desc = (TextView) vh.getView(R.id.tv_desc);
        TextView title = (TextView) vh.getView(R.id.tv_title);
        TextView more = (TextView) vh.getView(R.id.tv_more);
        AiComparisonImageView2 compareView = (AiComparisonImageView2) vh.getView(R.id.iv_comparison);
        TextView friendlyTag = (TextView) vh.getView(R.id.tv_friendly_tag);
        
        title.setText(item.projectName);
        more.setText(item.funcName);
        desc.setText(item.explainMessage);
        
        // The friendly tag appears only on the assistant entry.
        if (item.funcId == AiFeatureTab.AI_ASSISTANT.id) {
            friendlyTag.setVisibility(View.VISIBLE);
        } else {
            friendlyTag.setVisibility(View.GONE);
        }
        
        String videoPath = item.funcVideoPath;
        // Only entries with a video path get a preview. The path goes through DataService.url
        // before reaching the VideoView, and the prepared and completion listeners mute the
        // preview and loop it.
        if (!TextUtils.isEmpty(videoPath)) {
            ExplorePreparedListener prepListener = new ExplorePreparedListener(this, coverImg);
            ExploreCompletionListener compListener = new ExploreCompletionListener(video);
            
            video.setVideoPath(com.privatro.baselib.net.DataService.url(videoPath));
            video.setOnPreparedListener(prepListener);
            video.setOnCompletionListener(compListener);
            video.setOnErrorListener(new MediaErrorListener());
            
            // Starting is skipped when the view is already playing or AppUtils reports no network,
            // so a rebind does not restart a running preview.
            if (!video.isPlaying() && AppUtils.isNetworkAvailable(context)) {
                video.start();
            }
        }
        
        if (item.funcId == AiFeatureTab.AI_PIC_ENHANCE.id) {
            coverImg.setVisibility(View.GONE);
            compareView.setVisibility(View.VISIBLE);
            compareView.setImages(R.mipmap.ai_ex_pic_enhance_r, R.mipmap.ai_ex_pic_enhance_s);
            
            // The loop task is created once per comparison view and then reused; each bind posts
            // it again 150 ms later on the view's main handler.
            if (compareView.pendingTask == null) {
                compareView.pendingTask = new LoopAnimationTask(compareView);
            }
            compareView.mainHandler.postDelayed(compareView.pendingTask, 150L);
        } else {
            compareView.setVisibility(View.GONE);
            coverImg.setVisibility(View.VISIBLE);
            // Every other entry shows its static first-frame resource instead of the comparison
            // view.
            coverImg.setImageResource(item.videoFirstFrame);
        }
        
        int funcId = item.funcId;
        // The greeting overlay appears only for the person and blessing entries, and only while
        // UserManage.isShowGreet() returns true.
        if (funcId == AiFeatureTab.AI_PERSON.id || funcId == AiFeatureTab.AI_BLESSING.id) {
            if (UserManage.isShowGreet()) {
                greetLayout.setVisibility(View.VISIBLE);
            } else {
                greetLayout.setVisibility(View.GONE);
            }
        } else {
            greetLayout.setVisibility(View.GONE);
        }
        
        bindClickListener(vh, item, pos);
    }

    /**
     * The argument is compared with the two feature ids that getItemViewType can return: blessing
     * maps to item_explore2, assistant maps to item_explore, and any other value maps to
     * item_explore3.
     */
    @Override
    public final int getLayoutId(int pos) {
        int aiId = AiFeatureTab.AI_BLESSING.id;
        if (pos == aiId) return R.layout.item_explore2;
        aiId = AiFeatureTab.AI_ASSISTANT.id;
        if (pos == aiId) return R.layout.item_explore;
        return R.layout.item_explore3;
    }

    /**
     * Returns an empty array, so this adapter supplies no margin values.
     */
    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Restarts the same VideoView each time playback ends, which makes the preview loop.
     */
    public static final class ExploreCompletionListener implements MediaPlayer.OnCompletionListener {
        public final VideoView videoView;

        public ExploreCompletionListener(VideoView video) {
            videoView = video;
        }

        @Override
        public final void onCompletion(MediaPlayer mp) {
            videoView.start();
        }
    }

    /**
     * Mutes the preview once the player is prepared, then schedules follow-up work on the
     * adapter's main-looper handler.
     */
    public static final class ExplorePreparedListener implements MediaPlayer.OnPreparedListener {
        public final ImageView cover;
        public final Handler handler;

        public ExplorePreparedListener(ExploreAdapter adapter, ImageView imgView) {
            cover = imgView;
            handler = adapter.handler;
        }

        @Override
        public final void onPrepared(MediaPlayer mp) {
            mp.setVolume(0f, 0f);
            
            // MainActionRunnable receives this listener, which holds the cover ImageView, and runs
            // half a second later on the main thread.
            handler.postDelayed(new MainActionRunnable(this, 13), 500L);
        }
    }
}
