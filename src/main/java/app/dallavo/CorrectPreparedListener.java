/*
 * Once the correction activity's media player is prepared, this hides the first-frame image and
 * the play icon so the video is visible. The completion listener shows them again.
 */
package app.dallavo;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.privatro.libaiperson.ui.DallaVoCorrectActivity;

import checks.NullChecks;

public final class CorrectPreparedListener implements MediaPlayer.OnPreparedListener {
    public final DallaVoCorrectActivity activity;

    public CorrectPreparedListener(DallaVoCorrectActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        DallaVoCorrectActivity dallaVoCorrectActivity = this.activity;
        int initialFlag = DallaVoCorrectActivity.INITIAL_FLAG;
        // Fails at once if the enclosing activity reference is null, before any view is touched.
        NullChecks.checkNotNullParameter(dallaVoCorrectActivity, "this$0");
        ImageView firstFrame = dallaVoCorrectActivity.imgFirstFrame;
        ImageView playImage = null;
        // A view that is not yet set raises an uninitialized-property error rather than being
        // skipped.
        if (firstFrame == null) {
            NullChecks.throwUninitializedProperty("imgFirstFrame");
            throw null;
        }
        // GONE rather than INVISIBLE, so neither view keeps layout space while the video plays.
        firstFrame.setVisibility(View.GONE);
        ImageView playImageView = dallaVoCorrectActivity.imgPlay;
        if (playImageView == null) {
            NullChecks.throwUninitializedProperty("imgPlay");
            throw null;
        } else {
            playImage = playImageView;
        }
        playImage.setVisibility(View.GONE);
    }
}
