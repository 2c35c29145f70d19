/*
 * Binds purchasable points packages, each showing its price, points count and a derived price per
 * point, with a check box marking the chosen package. selectedPosition starts at 0, so the first
 * package is preselected, and the first package also shows the recommend badge. Check box taps go
 * through the base adapter's child-click binding with the item and position.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.PointsGoodsEntity;
import com.privatro.metasearchaichat.R;

import common.ContextHolder;

import java.util.Locale;

public final class PointsGoodsAdapter extends BaseAdapter {
    public final Context context23;
    public int selectedPosition = 0;

    public PointsGoodsAdapter(Context context) {
        super(context);
        context23 = (Context) ContextHolder.requireNonNull(context);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object o, int position) {
        PointsGoodsEntity item = (PointsGoodsEntity) o;
        ImageView ivRecommend = (ImageView) baseViewHolder.getView(R.id.iv_recommend);
        CompoundButton cbPayChecked = (CheckBox) baseViewHolder.getView(R.id.cb_payChecked);
        TextView tvRechargeCount = (TextView) baseViewHolder.getView(R.id.tv_recharge_count);
        TextView tvPayCount = (TextView) baseViewHolder.getView(R.id.tv_pay_count);
        TextView tvUnitPrice = (TextView) baseViewHolder.getView(R.id.tv_unit_price);
        int points = item.points;
        float price = item.price;
        // Only position 0 shows the recommend image; every later row hides it, which also clears
        // it on recycled views.
        if (position > 0) {
            ivRecommend.setVisibility(View.GONE);
        } else {
            ivRecommend.setVisibility(View.VISIBLE);
        }

        cbPayChecked.setChecked(selectedPosition == position);
        // Locale.CHINA keeps '.' as the decimal separator; the price shows one decimal place, so
        // 9.9 gives "9.9" and 10 gives "10.0".
        tvPayCount.setText(String.format(Locale.CHINA, "%.1f", price));

        // unit price uses the price rounded to a whole number
        float singlePrice = (float) Math.round(price) / points;
        // Example: price 9.9 and 100 points give round(9.9) = 10, then 10 / 100 = 0.1, shown as
        // "0.100". With 0 points the division gives an infinite value, or NaN when the rounded
        // price is also 0.
        String unitPrice = String.format(Locale.CHINA, "%.3f", singlePrice);
        tvRechargeCount.setText(context23.getString(R.string.recharge_ai_beans, points));
        tvUnitPrice.setText(context23.getString(R.string.per_unit_price, unitPrice));

        ViewGroup.LayoutParams params = baseViewHolder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                params.width, params.height);
        // Only middle rows get a 4dp end margin and the first and last get none: with 4 items,
        // positions 1 and 2 get the margin. The new params keep only the old width and height.
        if (position>0&&position<getItemCount()-1)
            marginLayoutParams.setMargins(0, 0, dimenToPx(R.dimen.dp_4), 0);
        else
            marginLayoutParams.setMargins(0, 0, 0, 0);
        baseViewHolder.itemView.setLayoutParams(marginLayoutParams);
        bindChildClickListener(baseViewHolder, cbPayChecked, item,position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so a view is only
        // reused for the same position; getLayoutId still returns one layout for all.
        return position;
    }

    @Override
    public final int getLayoutId(int i) {
        return R.layout.item_ai_points_goods_layout;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
