/*
 * When the correction activity's media player reaches the end, this rewinds it and shows the
 * first-frame image and the play icon again, returning the screen to its idle look. The prepared
 * listener hides the same two views.
 */
package app.dallavo;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.privatro.libaiperson.ui.DallaVoCorrectActivity;

import checks.NullChecks;

public final class CorrectCompletionListener implements MediaPlayer.OnCompletionListener {
    public final DallaVoCorrectActivity activity;

    public CorrectCompletionListener(DallaVoCorrectActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        DallaVoCorrectActivity dallaVoCorrectActivity = this.activity;
        int initialFlag = DallaVoCorrectActivity.INITIAL_FLAG;
        NullChecks.checkNotNullParameter(dallaVoCorrectActivity, "this$0");
        // Rewinding to 0 makes the next start() play from the beginning instead of staying at the
        // end.
        mediaPlayer.seekTo(0);
        ImageView firstFrame = dallaVoCorrectActivity.imgFirstFrame;
        ImageView playImage = null;
        // Both image views are set up by the activity. If either is still null, an
        // uninitialized-property error is thrown instead of the view being shown.
        if (firstFrame == null) {
            NullChecks.throwUninitializedProperty("imgFirstFrame");
            throw null;
        }
        firstFrame.setVisibility(View.VISIBLE);
        ImageView playImageView = dallaVoCorrectActivity.imgPlay;
        if (playImageView == null) {
            NullChecks.throwUninitializedProperty("imgPlay");
            throw null;
        } else {
            playImage = playImageView;
        }
        playImage.setVisibility(View.VISIBLE);
    }
}
