/*
 * A frame view holding a video player, a pick button and a clear button, with all three clicks
 * handled by one onClick. The constructor looks up each child in a fixed order and throws with the
 * ID of the first one it cannot find. Only when all three are found does it fill the public
 * fields, attach the listeners and add the inflated root. Clearing resets the player to a blank
 * dark cover, swaps the clear button for the pick button and saves an empty video path on the user
 * record. Tapping the player reads that saved path back and plays it in a popup.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.widgets.AiBoxVideoView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.test.PlayOnCompletionListener;
import com.privatro.metasearchaichat.ui.test.PopTestVideoShow;

import app.databinding.CaptionVideoBinding;

import common.ContextHolder;

import views.ViewFinder;

public class AiBoxFuncTestVideoUploadView extends FrameLayout implements View.OnClickListener {
    /**
     * The unwrapped form of the constructor's context; both the inflater and the playback popup
     * are built from it.
     */
    public final Context context;

    public CaptionVideoBinding binding;

    public ImageView pickButton;
    public ImageView clearButton;
    public AiBoxVideoView videoView;

    public AiBoxFuncTestVideoUploadView(Context context) {
        this(context, null);
    }

    public AiBoxFuncTestVideoUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxFuncTestVideoUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = ContextHolder.unwrap(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // Inflated with attachToRoot false so the children can be checked first; the root joins
        // this view only through addView, after every lookup succeeds.
        View root = layoutInflater.inflate(R.layout.widget_caption_video, this, false);

        // Holds the ID of the lookup in progress, so after the break the exception names the child
        // that was missing. For example, a layout without clear_view is reported by that
        // resource's full name.
        int id;
        missingId:
        {
            id = R.id.ai_box_video_view;
            final AiBoxVideoView aiBoxVideoView = ViewFinder.find(id, root);
            if (aiBoxVideoView != null) {
                id = R.id.clear_view;
                final ImageView clearView = ViewFinder.find(id, root);
                if (clearView != null) {
                    id = R.id.pick_view;
                    final ImageView pickView = ViewFinder.find(id, root);
                    if (pickView != null) {
                        binding = new CaptionVideoBinding((ConstraintLayout) root, aiBoxVideoView, clearView, pickView);
                        this.videoView = aiBoxVideoView;
                        this.pickButton = pickView;
                        this.clearButton = clearView;

                        pickView.setOnClickListener(this);
                        clearButton.setOnClickListener(this);

                        // The listener goes on the inner video surface, not on the wrapper, which
                        // is why onClick compares against videoView.getVideoView().
                        this.videoView.getVideoView().setOnClickListener(this);

                        addView(binding.root);
                        return;
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the package:type/entry form, so the message carries the complete
        // resource name.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onClick(View v) {
        // The branches compare the clicked view by identity against the stored references, so only
        // these three views lead anywhere.
        if (v == clearButton) {
            // Put the player back to its empty cover state
            videoView.coverView.setVisibility(VISIBLE);
            // Resource 0 removes any thumbnail so that the solid background color set next is what
            // shows.
            videoView.coverView.setImageResource(0);
            videoView.coverView.setBackgroundColor(
                    videoView.getContext().getColor(com.privatro.baselib.R.color.color_121212));
            videoView.videoView.setVideoURI(null);
            videoView.videoView.stopPlayback();
            videoView.isPlaying = false;
            clearButton.setVisibility(GONE);
            pickButton.setVisibility(VISIBLE);

            // The saved path is emptied and written at once, so the play branch below no longer
            // finds the old clip even after a restart.
            UserManage.getUserBean().aiExchangeFuncTestVideoPath = "";
            UserManage.saveUserBean();
            return;
        }

        if (v == pickButton) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            // The picker intent is built but never started here
            throw null;
        }

        if (v == videoView.getVideoView()) {
            // The path comes from the saved user record, not from the player, so the popup plays
            // whatever was last saved; DataService.url turns it into the address that is played.
            String videoPath = UserManage.getUserBean().aiExchangeFuncTestVideoPath;
            PopTestVideoShow popTestVideo = new PopTestVideoShow(context);
            popTestVideo.videoView.setVideoPath(com.privatro.baselib.net.DataService.url(videoPath));
            // The completion listener is set before start, so the end of even a very short clip is
            // still caught.
            popTestVideo.videoView.setOnCompletionListener(new PlayOnCompletionListener());
            popTestVideo.videoView.start();
            popTestVideo.showPopupWindow();
        }
    }
}
