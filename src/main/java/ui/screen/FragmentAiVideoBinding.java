/*
 * Carries thirteen views of a video history screen: a conversion progress bar, an empty-state
 * layout, three images, a Lottie loading animation, a loading Group, the history list, three
 * labels and one plain view. Every reference comes from the constructor, and getRoot hands back
 * the constraint layout passed first.
 */
package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.metasearchaichat.widgets.AiBoxConvertProgressBar;
import z2.a_2;

/**
 * Views of the AI video history page as AiVideoManageFragment binds them by hand, named by
 * their view ids.
 */
public final class FragmentAiVideoBinding implements a_2 {

    public final ConstraintLayout rootLayout;

    public final AiBoxConvertProgressBar convertProgressBar;

    public final ConstraintLayout clEmpty;

    public final ImageView cvLoading;

    public final ImageView cvSomeInfo;

    public final ImageView dialogLoadingBrew;

    public final LottieAnimationView ivLoading;

    /**
     * A Group, so changing its visibility changes every view it references together. It has no
     * children of its own to lay out.
     */
    public final Group layoutLoading;

    public final RecyclerView videoHistory;

    public final TextView videoHistory2;

    public final TextView videoHistory5;

    public final TextView videoHistory6;

    public final View view;

    /**
     * Parameters are positional. Three ImageViews and three TextViews each come in a row, so a
     * swap among cvLoading, cvSomeInfo and dialogLoadingBrew, or among the videoHistory labels,
     * compiles unnoticed.
     */
    public FragmentAiVideoBinding(ConstraintLayout rootLayout, AiBoxConvertProgressBar convertProgressBar, ConstraintLayout clEmpty, ImageView cvLoading, ImageView cvSomeInfo, ImageView dialogLoadingBrew, LottieAnimationView ivLoading, Group layoutLoading, RecyclerView videoHistory, TextView videoHistory2, TextView videoHistory5, TextView videoHistory6, View view) {
        this.rootLayout = rootLayout;
        this.convertProgressBar = convertProgressBar;
        this.clEmpty = clEmpty;
        this.cvLoading = cvLoading;
        this.cvSomeInfo = cvSomeInfo;
        this.dialogLoadingBrew = dialogLoadingBrew;
        this.ivLoading = ivLoading;
        this.layoutLoading = layoutLoading;
        this.videoHistory = videoHistory;
        this.videoHistory2 = videoHistory2;
        this.videoHistory5 = videoHistory5;
        this.videoHistory6 = videoHistory6;
        this.view = view;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

}
