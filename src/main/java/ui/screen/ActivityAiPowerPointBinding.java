/*
 * Holds the toolbar's root and four child views as final fields, each set once by the constructor.
 * getRoot returns the root ConstraintLayout.
 */
package ui.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the layout that AiBoxSecondLevelToolbar inflates, as it finds them.
 */
public final class ActivityAiPowerPointBinding {
    public final ConstraintLayout root;
    public final ImageView historyButton;
    public final ImageView newTalkButton;
    public final ImageView backButton;
    public final TextView titleText;

    /**
     * The three ImageView arguments come in the order history, new talk, back. Swapping them still
     * compiles but binds the wrong views.
     */
    public ActivityAiPowerPointBinding(ConstraintLayout root, ImageView historyButton, ImageView newTalkButton, ImageView backButton, TextView titleText) {
        this.root = root;
        this.historyButton = historyButton;
        this.newTalkButton = newTalkButton;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

