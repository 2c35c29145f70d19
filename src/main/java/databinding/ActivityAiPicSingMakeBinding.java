/*
 * Gathers eighteen views of one screen into final fields, set once by a constructor that receives
 * each view already looked up, so whoever builds this must find every view first. No inflation, id
 * lookup or null check happens here: whatever is passed, null included, is stored as is and only
 * fails when that field is later used. getRoot returns the first constructor argument.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxTopBarView;
import com.privatro.libaipicsing.widgets.CalnoVikModeUploadWidget;

/** Views of layout that CalnoVikMakeActivity.java reads. */
public final class ActivityAiPicSingMakeBinding {
    public final ConstraintLayout root;

    public final CalnoVikModeUploadWidget modeUpload;

    public final AiBoxPointsView pointsView;

    public final AiBoxTopBarView topBar;

    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapseLayout;

    public final ConstraintLayout containerUpload;

    public final ConstraintLayout containerUploadModule;

    /**
     * A ConstraintLayout Group holds no views of its own. Its visibility is applied to every view
     * it references and overrides visibility set directly on those views at the next layout pass.
     */
    public final Group picGroup;

    public final ImageView closeImage;

    public final ImageView picImage;

    public final LinearLayout addPictureLayout;

    public final NestedScrollView nestedScrollView;

    public final RecyclerView sameRecyclerView;

    public final TabLayout tabLayout;

    public final TextView clickBornText;

    public final TextView illegalRemindText;

    public final View disabledMask;

    /**
     * Arguments fill fields strictly by position, and several share a type: three
     * ConstraintLayouts counting root, two ImageViews and two TextViews. Passing two of them in
     * swapped order compiles and only shows up as the wrong view being changed.
     */
    public ActivityAiPicSingMakeBinding(ConstraintLayout root, CalnoVikModeUploadWidget modeUpload, AiBoxPointsView pointsView, AiBoxTopBarView topBar, AppBarLayout appBarLayout, CollapsingToolbarLayout collapseLayout, ConstraintLayout containerUpload, ConstraintLayout containerUploadModule, Group picGroup, ImageView closeImage, ImageView picImage, LinearLayout addPictureLayout, NestedScrollView nestedScrollView, RecyclerView sameRecyclerView, TabLayout tabLayout, TextView clickBornText, TextView illegalRemindText, View disabledMask) {
        this.root = root;
        this.modeUpload = modeUpload;
        this.pointsView = pointsView;
        this.topBar = topBar;
        this.appBarLayout = appBarLayout;
        this.collapseLayout = collapseLayout;
        this.containerUpload = containerUpload;
        this.containerUploadModule = containerUploadModule;
        this.picGroup = picGroup;
        this.closeImage = closeImage;
        this.picImage = picImage;
        this.addPictureLayout = addPictureLayout;
        this.nestedScrollView = nestedScrollView;
        this.sameRecyclerView = sameRecyclerView;
        this.tabLayout = tabLayout;
        this.clickBornText = clickBornText;
        this.illegalRemindText = illegalRemindText;
        this.disabledMask = disabledMask;
    }

    /**
     * Returns the very instance passed in as root; no new view is created.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
