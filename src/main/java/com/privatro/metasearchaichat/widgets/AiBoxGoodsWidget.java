/*
 * A frame view that inflates a payment layout and checks, in a fixed order, that its seven
 * required children exist: the pay-type container, the goods check box, the goods list, the
 * rolling price text and three title texts. Only when all seven are present does it build the
 * binding, keep the price text and pay-type container in fields and attach the root. Otherwise it
 * throws with the ID of the first missing child. The pay type that callers read is taken from the
 * container, and both goods getters return null.
 */
package com.privatro.metasearchaichat.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ui.screen.PayBinding;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.metasearchaichat.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.adapter.BaseViewHolder;

import common.ContextHolder;

import views.ViewFinder;

public class AiBoxGoodsWidget extends FrameLayout implements BaseViewHolder.OnItemChildLongClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set only when construction succeeds; onCheckedChanged reaches the goods check box through
     * it.
     */
    public PayBinding binding;
    /**
     * Kept apart from the binding so callers can fetch it directly through
     * getRollingTvPriceForever.
     */
    public RollingTextView rollingTvPriceForever;
    public AiBoxPayTypeContainerV2 payTypeContainer;

    public AiBoxGoodsWidget(Context context) {
        this(context, null);
    }

    public AiBoxGoodsWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxGoodsWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final Context widgetContext = (Context) ContextHolder.unwrap(context);
        final LayoutInflater layoutInflater = LayoutInflater.from(widgetContext);
        // attachToRoot is false so nothing joins this frame until every required child has been
        // found.
        View root = layoutInflater.inflate(R.layout.widget_pay, this, false);

        // Tracks the ID being looked up, so the exception names the exact child that failed. For
        // example, if only tv_page_title_sub_red is absent, six lookups succeed and the message
        // names that seventh ID.
        int id;
        missingId:
        {
            id = R.id.pay_type_container;
            final AiBoxPayTypeContainerV2 payTypeContainer = ViewFinder.find(id, root);
            if (payTypeContainer != null) {

                id = R.id.check_box_goods;
                final CheckBox checkBox = ViewFinder.find(id, root);
                if (checkBox != null) {

                    id = R.id.recycler_view_goods;
                    final RecyclerView recyclerView = ViewFinder.find(id, root);
                    if (recyclerView != null) {

                        id = R.id.rolling_tv_price_forever;
                        final RollingTextView rollingTextView = ViewFinder.find(id, root);
                        if (rollingTextView != null) {

                            id = R.id.tv_page_title;
                            final TextView textView = ViewFinder.find(id, root);
                            if (textView != null) {

                                id = R.id.tv_page_title_sub;
                                final TextView textView1 = ViewFinder.find(id, root);
                                if (textView1 != null) {

                                    id = R.id.tv_page_title_sub_red;
                                    final TextView textView2 = ViewFinder.find(id, root);
                                    if (textView2 != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout; any other root type fails here with
                                        // ClassCastException.
                                        binding = new PayBinding((ConstraintLayout) root, payTypeContainer,
                                                checkBox, recyclerView, rollingTextView, textView,
                                                textView1, textView2);
                                        this.rollingTvPriceForever = rollingTextView;
                                        this.payTypeContainer = payTypeContainer;

                                        // Reached only after all seven lookups succeed, so a
                                        // construction that throws leaves this frame with no
                                        // children.
                                        addView(root);
                                        return;
                                    }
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

    public GoodsEntity getGoodsEntity() {
        return null;
    }

    public GoodsEntity getForeverGoodsEntity() {
        return null;
    }

    public RollingTextView getRollingTvPriceForever() {
        return rollingTvPriceForever;
    }

    public String getVipPayType() {
        // Read from the container on every call rather than cached, so it reflects the option the
        // container holds at that moment.
        return payTypeContainer.getPayType();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking the box acts; unchecking falls through. The box is disabled first so it
        // cannot be toggled again.
        if (isChecked) {
            binding.checkBox.setEnabled(false);
            throw null;
        }
    }

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object data, int position) {
        // The item data must be a GoodsEntity; any other item type fails this cast with
        // ClassCastException before the view check.
        GoodsEntity goodsEntity = (GoodsEntity) data;

        if (view instanceof CheckBox) {
            // Selecting goods is not supported by this widget
            throw null;
        }
    }

}
