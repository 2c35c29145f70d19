/*
 * Holds the root and eight child views of the AI introduction fragment, among them the typing
 * text, video player, cover image, loading animation, list and start button. They are passed in
 * once through the constructor and stay fixed. getRoot returns the root, which the fragment shows.
 */
package app.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * View binding of layout/fragment_ai_introduce (AiBoxIntroFragment builds it in createView).
 */
public final class FragmentAiIntroduceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AiBoxPrinterEditText printerEditText;
    /**
     * The video player type comes from the doikki player library, not from the platform VideoView.
     */
    public final VideoView videoView;
    public final CardView videoCard;
    public final ImageView coverImage;
    public final LottieAnimationView loadingAnimation;
    public final RecyclerView recyclerView;
    public final TextView selectedSum;
    public final TextView startButton;

    /**
     * Stores each view as given, with no lookup or null check, so a null argument stays null in
     * its field.
     */
    public FragmentAiIntroduceBinding(ConstraintLayout root, AiBoxPrinterEditText printerEditText, VideoView videoView,
            CardView videoCard, ImageView coverImage, LottieAnimationView loadingAnimation, RecyclerView recyclerView,
            TextView selectedSum, TextView startButton) {
        this.root = root;
        this.printerEditText = printerEditText;
        this.videoView = videoView;
        this.videoCard = videoCard;
        this.coverImage = coverImage;
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
        this.selectedSum = selectedSum;
        this.startButton = startButton;
    }

    /**
     * Declared to return View, as ViewBinding does, though the object returned is the
     * ConstraintLayout root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
