/*
 * Holds a root and five child views as public final fields set once by the constructor, and hands
 * the root to generic code through the ViewBinding interface.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout activity_func_test_guide, as FuncTestGuideActivity binds them by hand.
 */
public final class ClipLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText countInput;
    public final ImageView backButton;
    public final TextView aiDeepSeekButton;
    public final TextView startAltButton;
    public final TextView startButton;

    public ClipLayoutBinding(ConstraintLayout rootView, EditText countInput, ImageView backButton,
                             TextView aiDeepSeekButton, TextView startAltButton, TextView startButton) {
        this.rootView = rootView;
        this.countInput = countInput;
        this.backButton = backButton;
        this.aiDeepSeekButton = aiDeepSeekButton;
        this.startAltButton = startAltButton;
        this.startButton = startButton;
    }

    /**
     * Typed as View, as ViewBinding declares, so code that needs the ConstraintLayout should read
     * rootView and not cast this result.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
