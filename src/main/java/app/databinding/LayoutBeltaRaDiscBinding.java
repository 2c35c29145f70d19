/*
 * Holds the root and five child views of the music disc: card, default disc image, disc image,
 * name and type. All are passed in once through the constructor. There is no inflate or bind here,
 * and the class does not implement ViewBinding.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout that BeltaRaDiscWidget.java reads. */
public final class LayoutBeltaRaDiscBinding {
    public final ConstraintLayout root;

    public final CardView cardView;

    public final ImageView imgDefaultDisc;

    public final ImageView imgDiscCard;

    public final TextView musicName;

    public final TextView tvMusicType;

    /**
     * tvMusicName is stored as musicName; the other arguments keep their names, and none is
     * checked for null.
     */
    public LayoutBeltaRaDiscBinding(ConstraintLayout v, CardView cardView, ImageView imgDefaultDisc, ImageView imgDiscCard, TextView tvMusicName, TextView tvMusicType) {
        this.root = v;
        this.cardView = cardView;
        this.imgDefaultDisc = imgDefaultDisc;
        this.imgDiscCard = imgDiscCard;
        this.musicName = tvMusicName;
        this.tvMusicType = tvMusicType;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
