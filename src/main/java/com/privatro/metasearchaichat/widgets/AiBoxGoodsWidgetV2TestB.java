/*
 * A frame view that inflates a payment layout, checks for six required children and keeps the
 * goods list, pay-type container, period tip and agreement hint in fields. Most of its work
 * happens in onItemChildLongClick. When a goods item's check box fires, it moves the adapter's
 * selection, records the goods and switches between the pay-type picker and the agreement hint. It
 * then settles the pay type, passes the goods to the registered listener and sets a period tip.
 * Callers read the selection and the pay type back through the getters. The constructor leaves
 * adapter, foreverGoods, lastGoods and the listener null until they are assigned.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.adapters.GoodsAdapter;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import app.dialogue.GoodsSelectListener;

import app.adapter.BaseViewHolder;

import common.ContextHolder;

import views.ViewFinder;

public class AiBoxGoodsWidgetV2TestB extends FrameLayout implements BaseViewHolder.OnItemChildLongClickListener {
    /**
     * The unwrapped form of the constructor's context, used to build the inflater.
     */
    public final Context context;

    public RecyclerView recyclerView;
    public AiBoxPayTypeContainerV2 payTypeContainer;
    public TextView periodTipView;
    public TextView agreementHintView;
    /**
     * Not set by the constructor. getFirstGoodHolder and the click handler both dereference it, so
     * it must be assigned before either one runs, or a NullPointerException results.
     */
    public GoodsAdapter adapter;
    public GoodsSelectListener goodsSelectListener;
    public GoodsEntity foreverGoods;
    public GoodsEntity lastGoods;
    public GoodsEntity selectedGoods;

    public AiBoxGoodsWidgetV2TestB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxGoodsWidgetV2TestB(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = (Context) ContextHolder.unwrap(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View root = layoutInflater.inflate(R.layout.widget_pay_v2_test_b, this, false);

        // Tracks the ID being looked up, so the exception names the first missing child in the
        // order pay_type_container, ic_down_arrow, layout_period_notice, recycler_view_goods,
        // tv_period_tip, tv_remind.
        int id;
        missingId:
        {
            id = R.id.pay_type_container;
            final AiBoxPayTypeContainerV2 aiBoxPayTypeContainer = ViewFinder.find(id, root);
            if (aiBoxPayTypeContainer != null) {
                id = R.id.ic_down_arrow;
                // The arrow and the period-notice layout are only checked for presence; neither is
                // kept in a field.
                final ImageView imageView = ViewFinder.find(id, root);
                if (imageView != null) {
                    id = R.id.layout_period_notice;
                    final LinearLayout linearLayout = ViewFinder.find(id, root);
                    if (linearLayout != null) {
                        id = R.id.recycler_view_goods;
                        final RecyclerView recyclerView = ViewFinder.find(id, root);
                        if (recyclerView != null) {
                            id = R.id.tv_period_tip;
                            final TextView periodTip = ViewFinder.find(id, root);
                            if (periodTip != null) {
                                id = R.id.tv_remind;
                                final TextView remind = ViewFinder.find(id, root);
                                if (remind != null) {
                                    this.recyclerView = recyclerView;
                                    this.payTypeContainer = aiBoxPayTypeContainer;
                                    this.periodTipView = periodTip;
                                    this.agreementHintView = remind;
                                    // The cast requires the inflated root to be a
                                    // ConstraintLayout, otherwise it throws ClassCastException.
                                    addView((ConstraintLayout) root);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public void setOnGoodsSelectListener(GoodsSelectListener goodsSelectListener) {
        this.goodsSelectListener = goodsSelectListener;
    }

    public BaseViewHolder getFirstGoodHolder() {
        // Looks up entry 0 of the adapter's holder map, so the result depends on what the adapter
        // has stored under that key.
        return adapter.holderMap.get(0);
    }

    public GoodsEntity getSelectedGoodsEntity() {
        return selectedGoods;
    }

    public GoodsEntity getForeverGoodsEntity() {
        return foreverGoods;
    }

    public String getVipPayType() {
        return payTypeContainer.getPayType();
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object data, int position) {
        GoodsEntity goodsEntity = (GoodsEntity) data;
        if (view instanceof CheckBox) {
            // The redraw is skipped when the same item is pressed again. For example, pressing
            // position 2 twice refreshes the list once, while the rest of this branch still runs
            // each time.
            if (adapter.selectedPosition != position) {
                adapter.selectedPosition = position;
                adapter.notifyDataSetChangedOnMain();
            }

            selectedGoods = goodsEntity;
            // A flag of 1 hides the picker, shows the hint and forces the pay type to "ali". Any
            // other value hides the hint and shows the picker again.
            if (selectedGoods.isAgreement == 1) {
                payTypeContainer.setVisibility(View.GONE);
                agreementHintView.setVisibility(VISIBLE);
                payTypeContainer.setPayType("ali");
            } else {
                agreementHintView.setVisibility(View.GONE);
                payTypeContainer.setVisibility(VISIBLE);
                // Take the pay type from whichever option is checked
                if (payTypeContainer.aliCheck.isChecked()) {
                    payTypeContainer.payType = "ali";
                } else if (payTypeContainer.wechatCheck.isChecked()) {
                    payTypeContainer.payType = "wechat";
                }
            }
            // A non-null listener is cast to VipPayActivity before the call, so any other
            // GoodsSelectListener implementation throws ClassCastException here.
            if (goodsSelectListener != null) {
                ((VipPayActivity) goodsSelectListener).bindSelectedGoods(goodsEntity);
            }
            // A periodType of 4 sets the first of two fixed tip texts; every other value sets the
            // second.
            if (selectedGoods.periodType == 4) {
                periodTipView.setText("一次购买，终身受益");
            } else {
                periodTipView.setText("一顿饭钱，追逐新潮");
            }
        }

    }

}
