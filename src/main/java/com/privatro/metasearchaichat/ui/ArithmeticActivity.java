/*
 * Static screen that inflates a fixed layout, puts a close listener on the image and a click
 * handler on the binding's secondary view, and loads no data. createContentView requires every
 * listed view to exist and throws, naming the first one missing.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.metasearchaichat.R;

import app.databinding.ListItemBinding;
import views.ViewFinder;

public class ArithmeticActivity extends BaseBindActivity<BasePresenter> {
    public ListItemBinding binding;
    @Override public final View createContentView() {
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_arithmetic_layout, null, false);
        // id is updated before each lookup so the exception at the end can name the view that was
        // not found.
        int id = 2131362845;
        ImageView imageView = ViewFinder.findChildViewById(2131362845, inflate);
        if (imageView != null) {
            id = 2131363487;
            RelativeLayout imageBox = ViewFinder.findChildViewById(2131363487, inflate);
            if (imageBox != null) {
                id = 2131363848;
                TextView textView = (TextView) ViewFinder.findChildViewById(2131363848, inflate);
                if (textView != null) {
                    id = 2131363849;
                    TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363849, inflate);
                    if (textView2 != null) {
                        id = 2131363850;
                        TextView textView3 = (TextView) ViewFinder.findChildViewById(2131363850, inflate);
                        if (textView3 != null) {
                            id = 2131363977;
                            TextView textView4 = (TextView) ViewFinder.findChildViewById(2131363977, inflate);
                            if (textView4 != null) {
                                id = 2131364165;
                                TextView textView5 = (TextView) ViewFinder.findChildViewById(2131364165, inflate);
                                if (textView5 != null) {
                                    id = 2131364166;
                                    TextView textView6 = (TextView) ViewFinder.findChildViewById(2131364166, inflate);
                                    if (textView6 != null) {
                                        // imageBox has to be present but is not kept in the
                                        // binding, and the layout root must be a RelativeLayout
                                        // for the casts.
                                        this.binding = new ListItemBinding((RelativeLayout) inflate, imageView, textView, textView2, textView3, textView4, textView5, textView6);
                                        return (RelativeLayout) inflate;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
    @Override public final void initViews() {
        StatusBarHelper.setTranslucentStatusBar(this, getColor(R.color.white), true);
        // Both click handlers are set here because initData loads nothing.
        binding.imageView.setOnClickListener(new ArithmeticCloseListener(this));
        ((TextView) binding.secondaryView).setOnClickListener(new com.google.android.material.search.h_2(this, 2));
    }
    /**
     * No data is fetched, so the screen shows only what the layout and the click handlers provide.
     */
    @Override public final void initData() {}
    @Override public final void releaseResources() {}

    @Override
    public final BasePresenter createPresenter() {
        // A plain BasePresenter is enough, since this screen sends no requests of its own.
        return new BasePresenter(this);
    }
}
