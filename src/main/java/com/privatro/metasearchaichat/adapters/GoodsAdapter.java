/*
 * Renders purchasable plans as selectable cards; the first position uses the recommended layout
 * and all others the regular one. convert stores each holder in holderMap and checks the card at
 * selectedPosition. It then derives the period label, daily price and tag from periodType, period
 * and isAgreement, and formats the price. The checkbox is registered with bindChildClickListener
 * together with the entity and position; selectedPosition and agreementType are public fields read
 * on every bind.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.GoodsEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.metasearchaichat.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import java.util.Locale;

public class GoodsAdapter extends BaseAdapter {

  public GoodsAdapter(Context mContext, boolean useOriginalPrice) {
      super(mContext);
    this.context34 = (Context) app.util.ActivityContextHelper.checkNotNull(mContext);
    this.useOriginalPrice = useOriginalPrice;
      this.holderMap = new SparseArray<>();
  }

  public final Context context34;

  /**
   * When true, the first card shows the real price instead of the truncated original price,
   * whatever hadVipPageAnim says.
   */
  public final boolean useOriginalPrice;
  /**
   * Maps a position to the holder last bound there; rebinding a position replaces its entry.
   */
  public SparseArray<BaseViewHolder> holderMap;
  public int selectedPosition = 0;
  /**
   * Chooses the tag drawable for agreement plans: 2 and 1 pick different images, and any other
   * value leaves the tag image unchanged.
   */
  public int agreementType;

  @Override
  public final void convert(BaseViewHolder holder, Object item, int position) {
    GoodsEntity entity = (GoodsEntity) item;
    holderMap.put(position, holder);
    CheckBox cbGoods = (CheckBox) holder.getView(R.id.cb_goods);
    ImageView ivTag = (ImageView) holder.getView(R.id.iv_tag);
    TextView tvPeriod = (TextView) holder.getView(R.id.tv_period);
    TextView tvOPrice = (TextView) holder.getView(R.id.tv_oPrice);
    RollingTextView tvPrice = (RollingTextView) holder.getView(R.id.tv_price);
    TextView tvPoints = (TextView) holder.getView(R.id.tv_points);
    TextView tvPriceDaily = (TextView) holder.getView(R.id.tv_price_daily);
    boolean isCheck = position == selectedPosition;
    // The selected card's checkbox is disabled, so tapping it cannot uncheck it; every other card
    // stays enabled.
    cbGoods.setEnabled(!isCheck);
    cbGoods.setChecked(isCheck);

    // The original price is cast to int, so 99.9 is shown as 99.
    tvOPrice.setText(context34.getString(R.string.price_251, String.valueOf((int) entity.oPrice)));



    // strike through the whole original price text
    String strikeTxt = tvOPrice.getText().toString();
    SpannableString spannableString = new SpannableString("");
    spannableString = new SpannableString(strikeTxt);
    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
    // A string's index within itself is 0, so the span runs from 0 to the full length and covers
    // the whole text.
    int length = strikeTxt.indexOf(strikeTxt);
    if (length != -1) {
      spannableString.setSpan(strikethroughSpan, length, length + strikeTxt.length(), 17);
    }
    tvOPrice.setText(spannableString);



    int period = entity.period;
    int periodType = entity.periodType;

    tvOPrice.setVisibility(View.VISIBLE);


    // The tag is hidden first and shown again only for agreement plans below. periodType 4 takes
    // the else branch, which has its own label, tag and fixed daily price text.
    if (periodType != 4) {
      ivTag.setVisibility(View.GONE);

      if (periodType == 3) {
        tvPeriod.setText(R.string.type_29);
        // periodType 3 divides by 365, so a price of 730 shows 2.00 per day.
        float price = entity.price / 365.0F;
        tvPriceDaily.setText(context34.getString(R.string.daily_price, String.format(Locale.CHINA, "%.2f",price)));
      } else if (periodType == 2) {
        // A period of 3 gets its own label and no daily price. Any other period divides by 30, so
        // a price of 45 shows 1.50.
        if(period == 3) {
          tvPeriod.setText(R.string.type_6);
        }else {
          tvPeriod.setText(R.string.type_28);
          float price = entity.price / 30.0F;
          tvPriceDaily.setText(context34.getString(R.string.daily_price, String.format(Locale.CHINA, "%.2f",price)));
        }
      } else if (periodType == 1) {
        // periodType 1 only changes the label: periods under 7 get one string and periods of 7 or
        // more another, and no daily price is set.
        if (period < 7) {
          tvPeriod.setText(R.string.type_4);
        } else {
          tvPeriod.setText(R.string.type_30);
        }
      }

      // Agreement plans show the tag and hide the struck-through original price.
      if (entity.isAgreement == 1) {
        ivTag.setVisibility(View.VISIBLE);
        if (agreementType == 2) {
          ivTag.setImageResource(R.drawable.shape_click_subscribe);
        } else if (agreementType == 1) {
          ivTag.setImageResource(R.drawable.shape_click_subscribe_l);
        }
        tvOPrice.setVisibility(View.GONE);
      }
    } else {
      tvPeriod.setText(R.string.type_1);
      ivTag.setVisibility(View.VISIBLE);
      ivTag.setImageResource(R.drawable.shape_remaining_days);
      tvPriceDaily.setText("0.01/天");
    }

    tvPoints.setText(context34.getString(R.string.points_258, String.valueOf(entity.points)));

    if (position == 0) {
      boolean hadVipPageAnim = UserManage.getUserBean().hadVipPageAnim;

      tvPrice.setCharStrategy(new rolling.BasicCharStrategy());
      // The real price is shown once hadVipPageAnim is true or useOriginalPrice is set; otherwise
      // the first card shows the original price as an int.
      if (hadVipPageAnim || this.useOriginalPrice) {
        String priceStr = String.valueOf(entity.price);
        try {
          String[] split = priceStr.split("\\.");
          // A whole number such as 30.0 splits into 30 and 0 and is shown as 30, while 29.9 keeps
          // its decimal. Any exception falls back to the plain value.
          if (split[split.length - 1].equals("0")) {
            tvPrice.setText(String.valueOf((int) entity.price));
          } else {
            tvPrice.setText(String.valueOf(entity.price));
          }
        } catch (Exception e) {
          e.printStackTrace();
          tvPrice.setText(String.valueOf(entity.price));
        }
      } else {
        tvPrice.setText(String.valueOf((int) entity.oPrice));
      }
    } else {
      tvPrice.setCharStrategy(new rolling.BasicCharStrategy());
      String priceStr = String.valueOf(entity.price);
      try {
        String[] split = priceStr.split("\\.");
        if (split[split.length - 1].equals("0")) {
          tvPrice.setText(String.valueOf((int) entity.price));
        } else {
          tvPrice.setText(String.valueOf(entity.price));
        }
      } catch (Exception e) {
        e.printStackTrace();
        tvPrice.setText(String.valueOf(entity.price));
      }
    }

    if (position == getItemCount() - 1) {
      // The last card gets new MarginLayoutParams that copy the root view's width and height, with
      // all margins set to zero.
      ViewGroup.LayoutParams layoutParams = holder.itemView.getRootView().getLayoutParams();
      ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
      DimenUtils.dpToPx(8);
      marginLayoutParams.setMargins(0, 0, 0, 0);
      holder.itemView.setLayoutParams(marginLayoutParams);
    }

    bindChildClickListener(holder, cbGoods, entity, position);
  }

  @Override
  public final int getLayoutId(int viewType) {
    if (viewType == 0) {
      return R.layout.item_goods_recommend;
    } else {
      return R.layout.item_goods;
    }
  }

  @Override public final int getItemViewType(int position) {
    return position == 0 ? 0 : 1;
  }

  @Override public final int[] getItemMargins() {
    return new int[0];
  }
}
