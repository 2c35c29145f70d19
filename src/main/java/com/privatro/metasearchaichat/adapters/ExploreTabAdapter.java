/*
 * Shows explore feature tabs with an icon and a name, where the tab at selectedIndex has a bold
 * name and its divider view faded out. Other tabs have their hidden divider faded back in. convert
 * fills each row and attaches a click listener carrying the adapter, position and data.
 * animateVisibility runs a 200 ms linear alpha fade and sets the final visibility only when the
 * animation ends.
 */
package com.privatro.metasearchaichat.adapters;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.download.AnimationEndListener2;
import app.util.ActivityContextHelper;

import com.privatro.baselib.entities.AiExploreFunctionEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.baselib.utils.ViewAnimationBuilder;
import com.privatro.metasearchaichat.R;

/**
 * 应用探索tab适配器
 */
public final class ExploreTabAdapter extends BaseAdapter {
    public final Context hostContext;

    /**
     * Starts at 0, so the first tab is drawn as selected until this value is changed and the rows
     * are bound again.
     */
    public int selectedIndex = 0;
    public ExploreTabListener listener;

    public ExploreTabAdapter(FragmentActivity activity) {
        super(activity);
        this.hostContext = (Context) ActivityContextHelper.getContext(activity);
    }

    /**
     * Sets the view's visibility once the fade finishes, so a view faded out becomes GONE and a
     * view faded in is VISIBLE after the animation.
     */
    private static final class FadeAnimatorListener extends AnimationEndListener2 {
        private final boolean visible;
        private final View view;

        FadeAnimatorListener(boolean visible, View view) {
            this.visible = visible;
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (this.visible) {
                this.view.setVisibility(View.VISIBLE);
            } else {
                this.view.setVisibility(View.GONE);
            }
        }
    }

    public final void animateVisibility(View target, boolean visible) {
        // For visible true the fade runs from alpha 0 to 1, and for false it runs from 1 to 0. The
        // visibility change is made only in the end listener.
        float startAlpha = visible ? 0f : 1f;
        float endAlpha = visible ? 1f : 0f;

        ViewAnimationBuilder builder = new ViewAnimationBuilder();
        builder.init(this.hostContext);
        builder.target = target;
        builder.interpolator = new LinearInterpolator();
        // The duration is 200 ms.
        builder.animateAlpha(200, startAlpha, endAlpha);

        builder.listener = new FadeAnimatorListener(visible, target);
        // The listener must be assigned before the animator starts so that the end callback is
        // attached.
        builder.startAnimator(0);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object dataObj, int pos) {
        AiExploreFunctionEntity.ResultBean data = (AiExploreFunctionEntity.ResultBean) dataObj;
        ImageView iv = (ImageView) holder.getView(R.id.iv_func_icon);
        TextView tvTab = (TextView) holder.getView(R.id.tv_func_name);
        final View viewDot = holder.getView(R.id.view_tab_divider);
        String name = data.getName();
        tvTab.setText(name);
        // The selected row gets its name set again as a spannable with a bold span over the whole
        // string.
        if (pos == this.selectedIndex) {
            SpannableString sp = new SpannableString("");
            sp = new SpannableString(name);
            StyleSpan ss = new StyleSpan(Typeface.BOLD);
            int startPos = name.indexOf(name);
            if (startPos != -1) {
                sp.setSpan(ss, startPos, startPos + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvTab.setText(sp);
            // The fade-out only runs when the divider is currently visible, so binding the same
            // selected row again does not restart it.
            if (viewDot.getVisibility() == View.VISIBLE) {
                animateVisibility(viewDot, false);
            }
        } else if (viewDot.getVisibility() == View.GONE) {
            animateVisibility(viewDot, true);
        }
        // A name containing this text uses the fixed icon address. All other tabs load their own
        // tabIcon.
        if (name.contains("热门")) {
            ImageLoader.loadImageOptional(this.hostContext, iv, "https://assets.example/appicon/tab_hot_s.png", true);
        } else {
            ImageLoader.loadImageOptional(this.hostContext, iv, data.tabIcon, true);
        }
        // Because a new click listener is built on each bind, it always holds the position and
        // data from the latest bind.
        tvTab.setOnClickListener(new ItemClickListener(this, pos, data));
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final int getLayoutId(int type) {
        return R.layout.adapter_explore_tab;
    }

    public interface ExploreTabListener {
    }
}
