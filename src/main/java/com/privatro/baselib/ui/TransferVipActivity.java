/*
 * Screen where the user types an order number to have a membership moved to this account.
 * createContentView inflates the layout, checks that each required view exists and builds the
 * binding. initViews then wires the click handlers to that binding, and initData subscribes to the
 * view model's result and error streams. A confirm tap trims the input, rejects it if empty, and
 * otherwise posts it with encrypted common info to the order-check endpoint; the callback is given
 * the same view model. onPause and onResume save and restore the tutorial popup's video position.
 */
package com.privatro.baselib.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.aigc.OrderCheckCallback;
import app.aigc.ReplaceOrderViewModel;
import app.aigc.ViewModelFactory;
import app.app.AppInitializer;
import app.databinding.ActivityTransferVipBinding;
import app.render3.ActionTask;
import app.ui.events.TransferVipObserver;
import app.ui.events.TransferVipResultObserver;
import views.ViewFinder;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindVmActivity;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopCannotFindOrderTip;
import com.privatro.baselib.pop.PopCannotTransferTip;
import com.privatro.baselib.pop.PopFindOrderByServiceTip;
import com.privatro.baselib.pop.PopTeachFindOrder;
import com.privatro.baselib.pop.PopTransferTimesTip;

import okhttp3.FormBody;

/**
 * 输入订单号转移会员
 */
public class TransferVipActivity extends BaseBindVmActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only in createContentView and read by initViews and onClick, so it stays null until
     * the content view has been created.
     */
    public ActivityTransferVipBinding binding;
    public ReplaceOrderViewModel viewModel;
    public PopTeachFindOrder teachFindOrderPop;// 查找订单教学弹窗
    public PopTransferTimesTip transferTimesPop;
    public PopCannotTransferTip cannotTransferPop;
    public PopCannotFindOrderTip cannotFindOrderPop;
    public PopFindOrderByServiceTip findOrderByServicePop;
    /**
     * Set to the trimmed order number on a confirm tap that passes the empty check, just before
     * the check request is sent; it stays empty until then.
     */
    public String orderTradeNo = "";//交易流水

    /**
     * Looks up each required view in turn and returns the root only if every lookup succeeds; the
     * first null ends the chain and falls through to the exception below.
     */
    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_transfer_vip, null, false);
        // id always holds the ID being checked, so a failed lookup reports exactly that view;
        // cl_top_tip, tv_input_tip and view_edit_bg are checked for presence but are not kept in
        // the binding.
        int id = R.id.cl_top_tip;
        if ((ConstraintLayout) ViewFinder.findView(id, view) != null) {
            id = R.id.et_order_number;
            EditText orderNumberEdit = (EditText) ViewFinder.findView(id, view);
            if (orderNumberEdit != null) {
                id = R.id.img_finish;
                ImageView finishImage = (ImageView) ViewFinder.findView(id, view);
                if (finishImage != null) {
                    id = R.id.img_trumpet;
                    ImageView trumpetImage = (ImageView) ViewFinder.findView(id, view);
                    if (trumpetImage != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        id = R.id.tv_confirm;
                        TextView confirmText = (TextView) ViewFinder.findView(id, view);
                        if (confirmText != null) {
                            id = R.id.tv_input_tip;
                            if ((TextView) ViewFinder.findView(id, view) != null) {
                                id = R.id.tv_sure_bind_phone_number;
                                TextView bindPhoneText = (TextView) ViewFinder.findView(id, view);
                                if (bindPhoneText != null) {
                                    id = R.id.tv_teach_find_order;
                                    TextView teachFindOrderText = (TextView) ViewFinder.findView(id, view);
                                    if (teachFindOrderText != null) {
                                        id = R.id.view_edit_bg;
                                        if (ViewFinder.findView(id, view) != null) {
                                            id = R.id.view_header_view;
                                            View headerView = ViewFinder.findView(id, view);
                                            if (headerView != null) {
                                                binding = new ActivityTransferVipBinding(root, orderNumberEdit,
                                                        finishImage, trumpetImage, confirmText, bindPhoneText,
                                                        teachFindOrderText, headerView);
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id still names that view, so the
        // message reads, for example, "Missing required view with ID: …:id/img_trumpet".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The factory decides how the view model is built; because the provider is scoped to this
        // activity, later calls get the same instance back.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ReplaceOrderViewModel.class);
        // The activity is the listener for every button, and onClick tells them apart by comparing
        // the clicked view with the binding's fields.
        binding.backBtn.setOnClickListener(this);
        ((TextView) binding.teachFindOrder).setOnClickListener(this);
        binding.sureBind.setOnClickListener(this);
        ((EditText) binding.etOrderNumber).requestFocus();
    }

    @Override
    public final void initData() {
        // Both observers are tied to this activity's lifecycle, so they get no updates while it is
        // stopped and are removed when it is destroyed.
        viewModel.orderResult.observe(this, new TransferVipObserver(this, 0));
        viewModel.orderError.observe(this, new TransferVipResultObserver(this, 0));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the branches below then compare by reference, so
        // a view that is not one of these three does nothing here.
        super.onClick(v);
        if (v == binding.backBtn) {
            finish();
        } else if (v == binding.teachFindOrder) {
            // The popup is created on the first tap and reused after that, which is what lets
            // onPause and onResume reach its video view.
            if (teachFindOrderPop == null) {
                teachFindOrderPop = new PopTeachFindOrder(this);
            }
            teachFindOrderPop.showPopupWindow();
        } else if (v == binding.sureBind) {
            // Input is trimmed before the empty check, so typing only spaces, such as "   ",
            // counts as empty and shows the prompt toast.
            String orderNumer = ((EditText) binding.etOrderNumber).getText().toString().trim();
            if (TextUtils.isEmpty(orderNumer)) {
                Toast.makeText(this, "请输入订单号", Toast.LENGTH_SHORT).show();
                return;
            }
            orderTradeNo = orderNumer;
            runOnUiThread(new ActionTask(this, 2));
            // 向服务端校验订单号
            FormBody body = com.privatro.baselib.net.FormBodies.builder("acsparam",
                    com.privatro.baselib.utils.SharedSteps.encryptCommonInfo(AppInitializer.application), "appCode", "YOUR_APP_CODE")
                    .add("tradeNo", orderNumer).build();
            // The request runs asynchronously off the main thread, and the result reaches
            // OrderCheckCallback, which is handed this activity's view model.
            DataService.postEnqueue("https://api.example".concat("/papp/check_order"), body,
                    new OrderCheckCallback(viewModel));
        }
    }

    @Override
    public final void releaseResources() {
    }

    /**
     * Resumes the tutorial video only while its popup is showing and a saved position above zero
     * exists; a video paused at exactly 0 ms is left as it is.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (teachFindOrderPop != null) {
            if (teachFindOrderPop.isShowing()) {
                if (teachFindOrderPop.videoView != null) {
                    if (teachFindOrderPop.selectedType > 0) {
                        teachFindOrderPop.videoView.seekTo(teachFindOrderPop.selectedType);
                        teachFindOrderPop.videoView.start();
                    }
                }
            }
        }
    }

    /**
     * Uses the popup's selectedType field to hold the playback position in milliseconds, so
     * pausing at 12,345 ms stores 12345, and onResume later seeks back to it.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (teachFindOrderPop != null) {
            if (teachFindOrderPop.isShowing()) {
                if (teachFindOrderPop.videoView != null) {
                    if (teachFindOrderPop.videoView.isPlaying()) {
                        teachFindOrderPop.selectedType = teachFindOrderPop.videoView.getCurrentPosition();
                        teachFindOrderPop.videoView.pause();
                    }
                }
            }
        }
    }
}
