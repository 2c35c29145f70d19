/*
 * Inflates layout activity_ai_pic_example_detail and resolves nine child views by id in its
 * constructor, exposing them and the root through ViewBinding. The static inflate is the usual way
 * in. The constructor can also wrap a root inflated elsewhere, as long as that root already
 * contains the children.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.privatro.metasearchaichat.R;

/**
 * Views of layout activity_ai_pic_example_detail, which AiPicExampleDetailActivity reads.
 */
public final class AiPicExampleDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backButton;
    public final ImageView moreButton;
    public final ConstraintLayout contentLayout;
    public final LinearLayout loginLayout;
    public final LinearLayout downloadLayout;
    public final LinearLayout drawLayout;
    public final LinearLayout descriptionLayout;
    public final View overlayView;
    public final ViewPager2 viewPager;

    /**
     * Each lookup searches the root's subtree. An id absent from the layout leaves its field null
     * rather than failing here, while a view of a different class than its field throws
     * ClassCastException.
     */
    public AiPicExampleDetailBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.moreButton = rootView.findViewById(R.id.more_button);
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.loginLayout = rootView.findViewById(R.id.login_layout);
        this.downloadLayout = rootView.findViewById(R.id.download_layout);
        this.drawLayout = rootView.findViewById(R.id.draw_layout);
        this.descriptionLayout = rootView.findViewById(R.id.description_layout);
        this.overlayView = rootView.findViewById(R.id.overlay_view);
        this.viewPager = rootView.findViewById(R.id.view_pager);
    }

    public static AiPicExampleDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the root's XML layout parameters are
        // not resolved against any container. The cast throws if the layout's top element is not a
        // ConstraintLayout.
        return new AiPicExampleDetailBinding((ConstraintLayout) inflater.inflate(R.layout.activity_ai_pic_example_detail, null, false));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
