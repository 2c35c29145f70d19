/*
 * A frame view that inflates a payment layout with a pay-type container, a goods list and a hint
 * text, and reacts when a goods item's check box fires. On that event it records the goods and,
 * depending on the goods' agreement flag, shows either the hint text or the pay-type picker. It
 * then settles the pay type and passes the goods to the registered listener. Callers read the
 * selection and the pay type back through the getters.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.ui.VipPayActivity;

import databinding.GoodsPayBinding;

import app.dialogue.GoodsSelectListener;

import app.adapter.BaseViewHolder;

import common.ContextHolder;

import views.ViewFinder;

public class AiBoxGoodsWidgetV3 extends FrameLayout implements BaseViewHolder.OnItemChildLongClickListener {
    /**
     * Kept so that the click handler can reach the hint text through binding.contentView.
     */
    public GoodsPayBinding binding;

    public AiBoxPayTypeContainerV2 payTypeContainer;
    public GoodsSelectListener goodsSelectListener;
    public GoodsEntity selectedGoods;

    public AiBoxGoodsWidgetV3(Context context) {
        this(context, null);
    }

    public AiBoxGoodsWidgetV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxGoodsWidgetV3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Context widgetContext = (Context) ContextHolder.unwrap(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(widgetContext);
        // attachToRoot is false so the frame gets the root only after all three lookups succeed.
        View root = layoutInflater.inflate(R.layout.widget_pay_v3, this, false);

        // Tracks the ID being looked up, so the exception names the first missing child among
        // pay_type_container, recycler_view_goods and tv_remind.
        int id;
        missingId:
        {
            id = R.id.pay_type_container;
            final AiBoxPayTypeContainerV2 payTypeContainer = ViewFinder.find(id, root);
            if (payTypeContainer != null) {
                id = R.id.recycler_view_goods;
                final RecyclerView recyclerView = ViewFinder.find(id, root);
                if (recyclerView != null) {
                    id = R.id.tv_remind;
                    final TextView remind = ViewFinder.find(id, root);
                    if (remind != null) {
                        // The cast requires the inflated root to be a ConstraintLayout, otherwise
                        // it throws ClassCastException.
                        binding = new GoodsPayBinding((ConstraintLayout) root, payTypeContainer,
                                recyclerView, remind, 1);
                        this.payTypeContainer = payTypeContainer;


                        // Reached only when all three children exist, so a construction that
                        // throws leaves this frame with no children.
                        addView(root);
                        return;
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

    public GoodsEntity getSelectedGoodsEntity() {
        return selectedGoods;
    }

    public GoodsEntity getForeverGoodsEntity() {
        return null;
    }

    public String getVipPayType() {
        // Read from the container on every call, so it reflects the value the click handler last
        // settled.
        return payTypeContainer.getPayType();
    }

    public void setSelectedPosition(int pos) {

    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object data, int position) {
        GoodsEntity goodsEntity = (GoodsEntity) data;
        if (view instanceof CheckBox) {
            setSelectedPosition(position);
            selectedGoods = goodsEntity;
            // A flag of 1 shows the hint, hides the picker and forces the pay type to "ali"; any
            // other value reverses the visibility. In both branches the view bound as contentView
            // must be a TextView, or the cast fails.
            if (selectedGoods.isAgreement == 1) {
                ((TextView) binding.contentView).setVisibility(VISIBLE);
                payTypeContainer.setVisibility(View.GONE);
                payTypeContainer.setPayType("ali");
            } else {
                ((TextView) binding.contentView).setVisibility(View.GONE);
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
                ((VipPayActivity) goodsSelectListener).bindSelectedGoods(selectedGoods);
            }
        }
    }

}
