/*
 * Shows the AI history layout without looking up any child views, and during setup it obtains the
 * activity-scoped AigcTaskViewModel through ViewModelFactory.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.AigcTaskViewModel;
import app.aigc.ViewModelFactory;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.metasearchaichat.R;

/**
 * AI主页面历史记录Activity
 */
public class AiMainHistoryActivity extends BaseBindActivity<BasePresenter> {
    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // The view is inflated without a parent, and its root must be a ConstraintLayout for the
        // cast below.
        View view = getLayoutInflater().inflate(R.layout.activity_ai_main_history, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return (ConstraintLayout) view;
    }

    @Override
    public final void initViews() {
        // The ViewModel is scoped to this activity, so any component that requests
        // AigcTaskViewModel with this activity as owner shares the same instance.
        AigcTaskViewModel aigcTaskViewModel = new ViewModelProvider(this, new ViewModelFactory())
            .get(AigcTaskViewModel.class);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void releaseResources() {

    }
}
