/*
 * Inflates layout activity_deep_ai_history_pager and collects its status-bar spacer, back and edit
 * icons, select-all, cancel and delete labels, a tab strip and a pager. The path runs from
 * inflate(inflater) to the three-argument inflate, which calls bind; bind looks every child up and
 * calls the constructor. bind can also be used on its own with a root inflated elsewhere.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_deep_ai_history_pager.xml.
 */
public final class DeepAiHistoryPagerBinding implements a_2 {

    public final LinearLayout rootView;

    public final View statusBarSpace;

    public final ImageView ivBack;

    public final ImageView ivEdit;

    public final TextView tvSelectAll;

    public final TextView tvCancel;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public final TextView tvDelete;

    public DeepAiHistoryPagerBinding(LinearLayout rootView, View statusBarSpace, ImageView ivBack, ImageView ivEdit, TextView tvSelectAll, TextView tvCancel, TabLayout tabLayout, ViewPager2 viewPager, TextView tvDelete) {
        this.rootView = rootView;
        this.statusBarSpace = statusBarSpace;
        this.ivBack = ivBack;
        this.ivEdit = ivEdit;
        this.tvSelectAll = tvSelectAll;
        this.tvCancel = tvCancel;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tvDelete = tvDelete;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeepAiHistoryPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeepAiHistoryPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the parent only supplies layout parameters.
        // Attaching is done by hand below, which keeps one root object for bind. With
        // attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_deep_ai_history_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DeepAiHistoryPagerBinding bind(View rootView) {
        View statusBarSpace = rootView.findViewById(R.id.status_bar_space);
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        ImageView ivEdit = rootView.findViewById(R.id.iv_edit);
        TextView tvSelectAll = rootView.findViewById(R.id.tv_select_all);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        TextView tvDelete = rootView.findViewById(R.id.tv_delete);
        // The cast requires a LinearLayout root. Any id missing from the layout simply yields a
        // null field.
        return new DeepAiHistoryPagerBinding((LinearLayout) rootView, statusBarSpace, ivBack, ivEdit, tvSelectAll, tvCancel, tabLayout, viewPager, tvDelete);
    }

}
