/*
 * Hosts RenewalUnsubscribeFragment inside a frame on a screen with a toolbar. Beyond binding the
 * layout, tinting the status bar and placing that fragment, the activity has no logic of its own.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.widgets.AiBaseToolBar;
import com.privatro.metasearchaichat.R;

import views.ViewFinder;
import renewal.RenewalUnsubscribeFragment;
import ui.screen.FrameHolderBinding;

public class RenewalUnsubscribeActivityV2 extends BaseBindActivity<BasePresenter> {
    public FrameHolderBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    public final View createContentView() {
        // missingId is advanced before each lookup, so the thrown exception names the first
        // required view not found. The toolbar is only checked for presence; only the frame and
        // the root are stored in the binding.
        View view = getLayoutInflater().inflate(R.layout.activity_renewal_unsubscribe_v2, null, false);
        int missingId = 2131362547;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(2131362547, view);
        if (frameLayout != null) {
            missingId = 2131362955;
            if ((AiBaseToolBar) ViewFinder.findChildViewById(2131362955, view) != null) {
                // This cast requires the layout's root element to be a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new FrameHolderBinding(root, frameLayout);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void releaseResources() {

    }

    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.color_F2F3F5), false);
    }

    @Override
    public final void initData() {
        // The fragment is placed into the bound frame by its view id. binding must therefore be
        // set by createContentView before initData runs.
        showFragment(getSupportFragmentManager(), (Class) RenewalUnsubscribeFragment.class, binding.frameLayout.getId());
    }

}
