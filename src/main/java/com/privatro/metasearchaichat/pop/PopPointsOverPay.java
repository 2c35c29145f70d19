/*
 * Shows a points exchange popup. The constructor requests the points goods list through
 * PayPointsPresenter, and onPointsGoodsResult fills the RecyclerView, preselects the first item
 * and lays out the allowed pay types. A long click on an item changes the selection. The pay
 * button, or a later agreement in onResult, submits an order for the selected goods. The presenter
 * answers with onAddOrderResult, which starts payment through PayManager by the "ali" branch or
 * startWxPay. onPaySuccess then fetches user info, and that result dismisses the popup, so
 * selectedGoods, goodsAdapter and payTypeContainer are shared across these callbacks.
 */
package com.privatro.metasearchaichat.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.j_2;
import androidx.activity.k_2;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;
import app.app.AppInitializer;
import app.core.ResultFilter;
import app.jobs.MultiTask;
import app.pay.PayManager;

import com.privatro.baselib.entities.PointsGoodsEntity;
import com.privatro.baselib.entities.PointsGoodsResultEntity;
import com.privatro.baselib.entities.UserInfoEntity;
import com.privatro.baselib.net.Contact;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.PayPointsPresenter;
import com.privatro.baselib.presenters.PointsGoodsObserver;
import com.privatro.baselib.utils.AttributionHelper;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FunnelReporter;
import com.privatro.libaimusic.viewmodel.ToastRunnable;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.PointsGoodsAdapter;
import com.privatro.metasearchaichat.widgets.AiBoxPayTypeContainerV2;
import com.privatro.metasearchaichat.widgets.AiBoxProtocol;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executors;

import razerdp.basepopup.BasePopupWindow;

/**
 *   兑换页面弹窗
 */

public class PopPointsOverPay extends BasePopupWindow
        implements View.OnClickListener,
        BaseViewHolder.OnItemChildLongClickListener,
        Contact.PayPointsDataView,
        DialogUtils.ProtocolListener,
        PayManager.PayCallback,
        Contact.UserInfoDataView {

    /**
     * Used as the preselected list index, as the second argument of submitOrder and as the first
     * argument of ResultFilter.applyLinearLayout.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds the activity given to the constructor, read straight back from a WeakReference, so
     * this field keeps a strong reference; getViewContext() returns it and the goods adapter is
     * built with it.
     */
    public final Context context;
    public RecyclerView goodsList;
    public AiBoxPayTypeContainerV2 payTypeContainer;
    public TextView payButton;
    /**
     * Null until onPointsGoodsResult stores the first item; the pay paths in onClick and onResult
     * read its price and goodsgroupId, so they expect the list to have loaded.
     */
    public PointsGoodsEntity selectedGoods;
    public PointsGoodsAdapter goodsAdapter;
    public AiBoxProtocol protocolView;
    public ImageView closeButton;
    public final PayPointsPresenter presenter;

    public PopPointsOverPay(Activity activity) {
        super(activity);
        setContentView(onCreateContentView());
        FunnelReporter.getInstance();
        context = new WeakReference<>(activity).get();
        setBackgroundColor(activity.getColor(R.color.color_fff3ffdf));
        presenter = new PayPointsPresenter(this);
        AppInitializer.getCurrentActivity();
        String params = AttributionHelper.getEncryptedParams();
        // The list arrives later in onPointsGoodsResult, which is where goodsAdapter is created,
        // so item callbacks can only come after that result.
        presenter.subscribeObservable(DataService.getInstanceDebug().getPointsGoodsList("deepai", params),
                new PointsGoodsObserver(presenter, this));
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder adapter, View view, Object data, int position) {
        // A long click, not a tap, changes the selection: the item becomes selectedGoods, its
        // position is marked in the adapter, and notifyDataSetChanged() redraws every row so the
        // old mark is cleared.
        selectedGoods = ((PointsGoodsEntity) data);
        goodsAdapter.selectedPosition = position;
        goodsAdapter.notifyDataSetChanged();
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_points_over_pay);
    }


    @Override
    public final void onAddOrderResult(String url, String payType, boolean success, int errId) {
        Activity currentActivity = AppInitializer.getCurrentActivity();
        // An errId of 0 ends here with no payment started; any other value goes on to a branch
        // chosen by payType.
        if (errId == 0) {
            return;
        }
        PayManager payManager = PayManager.getInstance();
        if ("ali".equals(payType)) {// 调起ali
            // For "ali" a result handler bound to this popup is registered on the shared
            // PayManager, and the order URL is run by a MultiTask with 2 on a new cached thread
            // pool, off the UI thread.
            payManager.resultHandler = new PayManager.PayResultHandler(currentActivity, false, this);
            payManager.resultHandler.registered = true;
            Executors.newCachedThreadPool().execute(new MultiTask(payManager, currentActivity, url, 2));
        } else {
            // Every payType other than "ali" lands here; pointsPurchase is set on the shared
            // PayManager before startWxPay, with this popup as the callback.
            payManager.pointsPurchase = true;
            payManager.startWxPay(currentActivity, url, this);
        }
    }

    @Override
    public final Context getViewContext() {
        return context;
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == payButton) {
            // If checkProtocolAgreed(this) returns true the click stops here; this popup is passed
            // as the ProtocolListener, whose onResult(agree) submits the same order when agree is
            // true.
            if (protocolView.checkProtocolAgreed(this)) {
                return;
            }
            String payType = payTypeContainer.getPayType();
            // The float price is sent as text, for example 6.0f becomes "6.0", together with the
            // goods group id, index 0, the chosen pay type and false.
            final float price = selectedGoods.price;
            int goodsgroupId = selectedGoods.goodsgroupId;
            presenter.submitOrder(goodsgroupId, DEFAULT_INDEX, payType,
                    String.valueOf(price), false);
        }
    }

    @Override
    public final void onViewCreated(View view) {
        goodsList = view.findViewById(R.id.goods_list);
        payTypeContainer = view.findViewById(R.id.container);
        payButton = view.findViewById(R.id.pay_button);
        protocolView = view.findViewById(R.id.protocol);
        closeButton = view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public final void onPointsGoodsResult(int code, PointsGoodsResultEntity result, String msg) {
        final Activity currentActivity = AppInitializer.getCurrentActivity();
        // A code of 0 shows a toast and returns; a null result, or a null or empty list, each post
        // their own task to the UI thread and return, leaving the list unfilled.
        if (code == 0) {
            currentActivity.runOnUiThread(new ToastRunnable(currentActivity, 1));
            return;
        }
        if (result == null) {
            currentActivity.runOnUiThread(new j_2(this, 10));
            return;
        }
        List<PointsGoodsEntity> list = result.list;
        if (list == null || list.isEmpty()) {
            currentActivity.runOnUiThread(new k_2(this, 10));
            return;
        }
        // The first item is preselected without setting the adapter's selectedPosition here, and a
        // new adapter is created on every successful result.
        selectedGoods = result.list.get(DEFAULT_INDEX);
        goodsAdapter = new PointsGoodsAdapter(context);
        goodsAdapter.setItems(result.list);
        goodsAdapter.itemChildLongClickListener = this;
        ResultFilter.applyLinearLayout(DEFAULT_INDEX, goodsList);
        goodsList.setAdapter(goodsAdapter);
        // The integer flags become booleans by comparison with 1, so any value other than 1 turns
        // that pay option off.
        payTypeContainer.layoutPayOptions(result.defaultPayWay, result.isOpenWxPay == 1,
                result.isOpenAliPay == 1);
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void onResult(boolean agree) {
        if (agree) {
            String payType = payTypeContainer.getPayType();
            final float price = selectedGoods.price;
            int goodsgroupId = selectedGoods.goodsgroupId;
            presenter.submitOrder(goodsgroupId, DEFAULT_INDEX, payType,
                    String.valueOf(price), false);
        }
        // The protocol checkbox is set checked whether agree is true or false.
        protocolView.setCbChecked(true);
    }

    @Override
    public final void onPaySuccess(boolean userLogin) {
        // User info is fetched again after login, and its result calls dismiss() on this popup.
        presenter.fetchUserInfo(this);
    }

    @Override
    public final void onUserInfoResult(UserInfoEntity user, String msg, int code, int errCode) {
        dismiss();
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void showPopupWindow() {
        super.showPopupWindow();
    }
}
