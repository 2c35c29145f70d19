/*
 * Serves two different layouts with one binding type. Each constructor maps its own set of views
 * onto the same generic fields, records which layout it used in variant, and then fills three
 * alias fields from those. The fields are typed as View because the two layouts put different
 * kinds of view in the same slot, so callers must check variant before casting.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.widgets.AiBoxPointsView;

import androidx.viewbinding.ViewBinding;

public final class PointsBinding implements ViewBinding {
    // Which layout the binding was built from: 0 or 1, one per constructor.
    public final int variant;
    public final ConstraintLayout root;
    /**
     * This is the AiBoxPointsView in variant 0 and a Group in variant 1. Likewise, tabView is a
     * TabLayout in variant 0 but an ImageView in variant 1, so casting it to TabLayout there
     * throws ClassCastException.
     */
    public final View groupView;
    public final View pointsView;
    public final View tabView;
    public final View pagerView;
    public final View bottomView;
    public final TextView titleFirst;
    public final TextView titleSecond;
    /*
     * The same views under the names the image-to-video observers read: makeVideoBtn is pointsView,
     * makeVideoMask bottomView and tabLayout tabView.
     */
    public final View makeVideoBtn;
    public final View makeVideoMask;
    public final View tabLayout;

    public PointsBinding(ConstraintLayout root, AiBoxPointsView aiBoxPointsView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TabLayout tabLayout, ViewPager2 viewPager2, TextView textView, TextView textView2, View bottomView, View view) {
        this.variant = 0;
        this.root = root;
        this.groupView = aiBoxPointsView;
        this.pointsView = constraintLayout2;
        this.tabView = tabLayout;
        this.pagerView = viewPager2;
        this.titleFirst = textView;
        this.titleSecond = textView2;
        this.bottomView = bottomView;
        // The alias lines copy values assigned above, so they must stay after those assignments.
        this.makeVideoBtn = this.pointsView;
        this.makeVideoMask = this.bottomView;
        this.tabLayout = this.tabView;
    }

    public PointsBinding(ConstraintLayout root, ImageView imageView, Group group, ImageView imageView2, ImageView imageView3, LinearLayout bottomView, ProgressBar progressBar, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.variant = 1;
        this.root = root;
        this.pointsView = imageView;
        this.groupView = group;
        this.tabView = imageView2;
        this.pagerView = imageView3;
        // Here the bottom view is a LinearLayout; in variant 0 it is whatever View the caller
        // passed.
        this.bottomView = bottomView;
        this.titleFirst = textView;
        this.titleSecond = textView2;
        this.makeVideoBtn = this.pointsView;
        this.makeVideoMask = this.bottomView;
        this.tabLayout = this.tabView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
