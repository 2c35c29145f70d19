/*
 * Runs a renewal request and shows its outcome. On start it shows the pending layout and asks
 * RenewalPresenter to renew; the presenter answers through onRenewalResult. A zero code reports
 * the error, posts an action carrying the message and closes the screen. Any other code stores the
 * is_renewal flag, switches to the result layout with a title that closes the screen, and may open
 * a popup.
 */
package com.privatro.metasearchaichat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.base.BasePresenter;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StatusBarHelper;
import com.privatro.baselib.widgets.AiBaseToolBar;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.pop.PopAlreadyForeverVip;

import app.callbacks.ActionRunnable;
import logging.Logger2;
import views.ViewFinder;
import billing.RenewalPresenter;
import ui.screen.TwoLayoutBinding;

public class RenewalResultActivity extends BaseBindActivity implements Contact.RenewalResultDataView {
    public TwoLayoutBinding binding;

    /**
     * Any other value selects the result layout; onRenewalResult passes 1 for success.
     */
    public static final int STATE_PENDING = 0;

    @Override
    public final BasePresenter createPresenter() {
        return new RenewalPresenter(this);
    }

    @Override
    public final View createContentView() {
        // Required views are looked up in a fixed order, and missingId is set just before each
        // lookup. On the first null, the exception below therefore names the view that was absent.
        // Only the two layouts and the title view go into the binding; the other lookups just
        // confirm their views exist.
        View view = getLayoutInflater().inflate(R.layout.activity_renewal_result, null, false);
        int missingId = 2131362250;
        ConstraintLayout firstLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362250, view);
        if (firstLayout != null) {
            missingId = 2131362279;
            ConstraintLayout secondLayout = (ConstraintLayout) ViewFinder.findChildViewById(2131362279, view);
            if (secondLayout != null) {
                missingId = 2131362683;
                if ((ImageView) ViewFinder.findChildViewById(2131362683, view) != null) {
                    missingId = 2131362955;
                    if ((AiBaseToolBar) ViewFinder.findChildViewById(2131362955, view) != null) {
                        missingId = 2131363121;
                        if ((LottieAnimationView) ViewFinder.findChildViewById(2131363121, view) != null) {
                            missingId = 2131363987;
                            if ((TextView) ViewFinder.findChildViewById(2131363987, view) != null) {
                                missingId = 2131364099;
                                if ((TextView) ViewFinder.findChildViewById(2131364099, view) != null) {
                                    missingId = 2131364115;
                                    TextView titleView = (TextView) ViewFinder.findChildViewById(2131364115, view);
                                    if (titleView != null) {
                                        // The inflated root is cast here, so the layout's root
                                        // element must be a ConstraintLayout.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new TwoLayoutBinding(root, firstLayout, secondLayout, titleView);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void releaseResources() {}

    @Override
    public final void initViews() {
        StatusBarHelper.setStatusBarColors(this, getColor(R.color.color_F2F3F5), false);
    }

    @Override
    public final void initData() {
        showResultState(STATE_PENDING);
    }

    public final void showResultState(int state) {
        // KEY_IS_RENEWAL_ALL is read on every call and defaults to false when the extra is absent.
        boolean isRenewalAll =
                getIntent().getBooleanExtra("KEY_IS_RENEWAL_ALL", false);

        // The pending branch starts a new renew request each time it runs, so two pending calls
        // send two requests.
        if (state == STATE_PENDING) {
            binding.secondLayout.setVisibility(View.VISIBLE);
            binding.firstLayout.setVisibility(View.GONE);
            ((RenewalPresenter) getPresenter()).renew(isRenewalAll);
        } else {
            binding.secondLayout.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.VISIBLE);
            // The activity itself is the click listener, and onClick finishes the screen only for
            // this title view.
            binding.titleView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class still handles every click before the title
        // check.
        super.onClick(v);
        if (v == binding.titleView) {
            finish();
        }
    }

    @Override
    public final void onRenewalResult(String msg, int code, boolean forever) {
        // A code of 0 is the failure path; any nonzero code is treated as success.
        if (code == 0) {
            UserManage.reportRequestErrorShort("renewal", msg);
            Logger2.debug("devtest error msg = " + msg);

            // ActionRunnable with tag 8 carries the error message to the UI thread, and the screen
            // is finished right after it is posted.
            runOnUiThread(new ActionRunnable(8, this, msg));
            finish();
        } else {
            // apply() writes asynchronously. The flag is set before the layout switches to the
            // result state.
            SpConfig.getPrefs().edit().putBoolean("is_renewal", true).apply();
            showResultState(1);

            // The popup, titled from pop_already_forever_vip_title, is shown only when forever is
            // false.
            if (!forever) {
                PopAlreadyForeverVip popup = new PopAlreadyForeverVip(this);
                String title = getString(R.string.pop_already_forever_vip_title);

                popup.titleText.setText(title);
                popup.showPopupWindow();
            }
        }
    }
}
