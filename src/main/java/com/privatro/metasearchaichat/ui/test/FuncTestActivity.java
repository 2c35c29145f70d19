/*
 * Only inflates and shows the activity_func_test layout: its data, view and cleanup hooks are
 * empty, and onClick just defers to the base class.
 */
package com.privatro.metasearchaichat.ui.test;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.metasearchaichat.R;

public class FuncTestActivity extends BaseBindActivity<BasePresenter> {
    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_func_test, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a ConstraintLayout, or this cast throws.
        return (ConstraintLayout) view;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public final void releaseResources() {
    }
}
