/*
 * Navigation bar item view that uses Material's rail item layout and icon margin, and treats the
 * height spec size as a minimum height.
 */
package navigationrail;

import android.content.Context;

import com.google.android.material.R;
import com.google.android.material.navigation.NavigationBarItemView;

public final class NavigationRailItemView extends NavigationBarItemView {

  public NavigationRailItemView(Context context) {
    super(context);
  }

  @Override
  public final int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }

  @Override
  public final int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // Only an UNSPECIFIED height spec can grow the view. A measured height of 56 with spec size 80
    // gives 80, while a measured height of 90 stays 90.
    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
      int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
      int specHeight = Math.max(getMeasuredHeight(), heightSpecSize);
      setMeasuredDimension(getMeasuredWidthAndState(), specHeight);
    }
  }
}
