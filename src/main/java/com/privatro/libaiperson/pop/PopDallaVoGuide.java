/*
 * Shows a full-screen guide popup over a translucent dark background, with an intro video, a close
 * button and a make button. The layout is inflated in the constructor. onViewCreated binds the
 * three views, reports a funnel step, shows a cover image and starts the video. It plays the local
 * file when FileCacheManager allows that path and otherwise plays the remote URL. onClick
 * dismisses the popup for either button and opens DallaVoMakeActivity only for the make button.
 */
package com.privatro.libaiperson.pop;

import com.privatro.libaiperson.R;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatro.baselib.utils.FileCacheManager;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.libaiperson.DallaVoMakeActivity;

import java.io.File;

import navigation.ActivityNavigator;

import app.app.AppInitializer;

import razerdp.basepopup.BasePopupWindow;

/**
 * Guide popup that plays an intro video and offers a button into DallaVoMakeActivity.
 */
public class PopDallaVoGuide extends BasePopupWindow implements View.OnClickListener {
    /**
     * The view fields stay null until onViewCreated binds them from the inflated layout, and
     * onClick tells the buttons apart by comparing references against them.
     */
    public ImageView closeButton;
    public AiBoxVideoView videoView;
    public TextView makeButton;

    public PopDallaVoGuide(Activity activity) {
        super(activity);
        setBackgroundColor(activity.getColor(R.color.color_trans_black_90));
        // The content view is created here in the constructor, after the background color is set,
        // so the popup's views exist before it is shown.
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ai_person_guide);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // dismiss() runs for every click, the close button included; only the make button also opens
        // DallaVoMakeActivity.
        dismiss();
        if (view == this.makeButton) {
            ActivityNavigator.startActivity(AppInitializer.getCurrentActivity(), DallaVoMakeActivity.class);
        }
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public final void onViewCreated(View view) {
        // Records funnel step 2 as soon as the guide's views are created, before any view is
        // looked up.
        FunnelReporter.getInstance().reportFunnelStep(2, FunnelReporter.funnelId1815);
        this.closeButton = (ImageView) view.findViewById(R.id.img_pop_close);
        this.videoView = (AiBoxVideoView) view.findViewById(R.id.ai_video_view);
        this.makeButton = (TextView) view.findViewById(R.id.tv_make);
        this.closeButton.setOnClickListener(this);
        this.makeButton.setOnClickListener(this);
        // The cover is set before either playSource call, so the local path and the streamed path
        // both start with it.
        this.videoView.showCover(R.mipmap.ai_person_guide_v);
        // The candidate local path joins the download_resources directory with the file name taken
        // from the video URL. The same URL is streamed below when this path is not allowed.
        String aiboxFilesDir = FileUtils.getAiboxFilesDir(AppInitializer.getCurrentActivity(), "download_resources");
        String fileNameFromUrl = FileUtils.getFileNameFromUrl("https://media.example/aibox/Avatars/avatar_banner.mp4");
        File file = new File(aiboxFilesDir, fileNameFromUrl);
        String path = file.getPath();
        // Play the local copy when available, otherwise stream from the remote address
        if (FileCacheManager.isCacheAllowed(path)) {
            AiBoxVideoView aiBoxVideoView = this.videoView;
            String path2 = file.getPath();
            AiBoxVideoView.playSource(aiBoxVideoView, path2, true, true, true, 16);
            // Returning here keeps the remote fallback below from starting a second playback.
            return;
        }
        FileCacheManager.getInstance();
        FileUtils.getFileNameFromUrl("https://media.example/aibox/Avatars/avatar_banner.mp4");
        FileCacheManager.logNonVipSkip();
        AiBoxVideoView aiBoxVideoView2 = this.videoView;
        AiBoxVideoView.playSource(aiBoxVideoView2, "https://media.example/aibox/Avatars/avatar_banner.mp4", true, true, true, 16);
    }
}
