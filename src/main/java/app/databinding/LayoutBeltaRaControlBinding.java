/*
 * Holds the root and the nine child views of the music control bar: seek bar, like, dislike, play,
 * next, previous, download, make-same and share. They are supplied once through the constructor
 * and stay fixed. The class does not implement ViewBinding, so it offers no inflate or bind of its
 * own.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.libaimusic.widgets.BeltaRaPlaySeekBar;

/** Views of layout that BeltaRaControlWidget.java reads. */
public final class LayoutBeltaRaControlBinding {
    public final ConstraintLayout root;

    public final BeltaRaPlaySeekBar playSeekBar;

    public final ImageView imgMusicDislike;

    public final ImageView imgMusicLike;

    public final ImageView imgMusicPlay;

    public final ImageView imgNextMusic;

    public final ImageView imgPreviousMusic;

    public final TextView tvDownload;

    public final TextView makeSameView;

    public final TextView shareView;

    /**
     * Parameters tvMakeSame and tvShare are stored under the field names makeSameView and
     * shareView; the rest keep their parameter names. No argument is checked for null.
     */
    public LayoutBeltaRaControlBinding(ConstraintLayout v, BeltaRaPlaySeekBar playSeekBar, ImageView imgMusicDislike, ImageView imgMusicLike, ImageView imgMusicPlay, ImageView imgNextMusic, ImageView imgPreviousMusic, TextView tvDownload, TextView tvMakeSame, TextView tvShare) {
        this.root = v;
        this.playSeekBar = playSeekBar;
        this.imgMusicDislike = imgMusicDislike;
        this.imgMusicLike = imgMusicLike;
        this.imgMusicPlay = imgMusicPlay;
        this.imgNextMusic = imgNextMusic;
        this.imgPreviousMusic = imgPreviousMusic;
        this.tvDownload = tvDownload;
        this.makeSameView = tvMakeSame;
        this.shareView = tvShare;
    }

    /**
     * Returns the same ConstraintLayout that was passed in as v.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
