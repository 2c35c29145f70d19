/*
 * Inflates or wraps the picture detail layout and holds its views as final fields. inflate always
 * inflates without attaching and then adds the root to the parent itself when asked. bind looks up
 * each view by id under the given root and casts that root to LinearLayout, so the layout's top
 * view must be a LinearLayout. All later access goes through the fields set here.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_ai_pic_detail.xml.
 */
public final class ActivityAiPicDetailBinding implements a_2 {

    public final LinearLayout rootView;

    public final ImageView backButton;

    public final ImageView moreButton;

    public final ConstraintLayout anchorLayout;

    public final LinearLayout regenerateLayout;

    public final LinearLayout downloadLayout;

    public final LinearLayout saveLayout;

    public final LinearLayout promptLayout;

    public final ConstraintLayout moreLayout;

    public final ConstraintLayout generateLayout;

    public final ViewPager2 pageView;

    public final ConstraintLayout overlayLayout;

    public final EditText promptEditText;

    public final Group toggleGroup;

    public final AiBoxPointsView pointsView;

    public ActivityAiPicDetailBinding(LinearLayout rootView, ImageView backButton, ImageView moreButton, ConstraintLayout anchorLayout, LinearLayout regenerateLayout, LinearLayout downloadLayout, LinearLayout saveLayout, LinearLayout promptLayout, ConstraintLayout moreLayout, ConstraintLayout generateLayout, ViewPager2 pageView, ConstraintLayout overlayLayout, EditText promptEditText, Group toggleGroup, AiBoxPointsView pointsView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.anchorLayout = anchorLayout;
        this.regenerateLayout = regenerateLayout;
        this.downloadLayout = downloadLayout;
        this.saveLayout = saveLayout;
        this.promptLayout = promptLayout;
        this.moreLayout = moreLayout;
        this.generateLayout = generateLayout;
        this.pageView = pageView;
        this.overlayLayout = overlayLayout;
        this.promptEditText = promptEditText;
        this.toggleGroup = toggleGroup;
        this.pointsView = pointsView;
    }

    /**
     * This returns the view that bind received and cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the result is detached and has no parent layout params;
     * the caller places getRoot into a hierarchy itself.
     */
    public static ActivityAiPicDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAiPicDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's own top view, which bind
        // needs. With true, it would return the parent, and the LinearLayout cast in bind would
        // then apply to the wrong view. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_ai_pic_detail, parent, false);
        // If attachToParent is true and parent is null, this line throws a NullPointerException,
        // so callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAiPicDetailBinding bind(View rootView) {
        // findViewById returns null for an id that is not under rootView. No check is made, so a
        // missing id leaves its field null instead of failing here.
        ImageView backButton = rootView.findViewById(R.id.back_button);
        ImageView moreButton = rootView.findViewById(R.id.more_button);
        ConstraintLayout anchorLayout = rootView.findViewById(R.id.anchor_layout);
        LinearLayout regenerateLayout = rootView.findViewById(R.id.regenerate_layout);
        LinearLayout downloadLayout = rootView.findViewById(R.id.download_layout);
        LinearLayout saveLayout = rootView.findViewById(R.id.save_layout);
        LinearLayout promptLayout = rootView.findViewById(R.id.prompt_layout);
        ConstraintLayout moreLayout = rootView.findViewById(R.id.more_layout);
        ConstraintLayout generateLayout = rootView.findViewById(R.id.generate_layout);
        ViewPager2 pageView = rootView.findViewById(R.id.page_view);
        ConstraintLayout overlayLayout = rootView.findViewById(R.id.overlay_layout);
        EditText promptEditText = rootView.findViewById(R.id.prompt_edit_text);
        Group toggleGroup = rootView.findViewById(R.id.toggle_group);
        AiBoxPointsView pointsView = rootView.findViewById(R.id.points_view);
        // The cast throws a ClassCastException if the root is not a LinearLayout. Passing a child
        // view instead of the inflated top view either fails here or yields null fields.
        return new ActivityAiPicDetailBinding((LinearLayout) rootView, backButton, moreButton, anchorLayout, regenerateLayout, downloadLayout, saveLayout, promptLayout, moreLayout, generateLayout, pageView, overlayLayout, promptEditText, toggleGroup, pointsView);
    }

}
