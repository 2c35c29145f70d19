/*
 * Lists idea themes as text rows and gives each row a bottom margin, a larger one on the last row
 * so the list ends with extra space.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.AiBoxIdeaThemeEntity;
import com.privatro.metasearchaichat.R;

public final class IdeaThemeAdapter extends BaseAdapter {

  public IdeaThemeAdapter(FragmentActivity mContext) {
      super(mContext);
  }

  /**
   * Created once from the first bound row's width and height. The same object is then set on every
   * row, with its bottom margin rewritten on each bind.
   */
  public ViewGroup.MarginLayoutParams itemMargins;

  @Override
  public final void convert(BaseViewHolder holder, Object item, int position) {
    AiBoxIdeaThemeEntity entity = (AiBoxIdeaThemeEntity) item;
    TextView title = (TextView) holder.getView(R.id.tv_title);
    title.setText(entity.content);

    if (itemMargins == null) {
      ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
      itemMargins = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
    }
    // the last item gets a larger bottom margin
    int bottomMargin;
    if (position == getItemCount() - 1) {
      // getDimension returns pixels as a float, and the cast drops the fraction, so 94.5 becomes
      // 94.
      bottomMargin = (int) (context.getResources().getDimension(R.dimen.dp_36));
      itemMargins.setMargins(0, 0, 0, bottomMargin);
      holder.itemView.setLayoutParams(itemMargins);
    } else {
      bottomMargin = (int) (context.getResources().getDimension(R.dimen.dp_8));
      itemMargins.setMargins(0, 0, 0, bottomMargin);
      holder.itemView.setLayoutParams(itemMargins);
    }
  }

  @Override
  public final int getLayoutId(int viewType) {
    return R.layout.item_idea_theme;
  }

  @Override
  public final int[] getItemMargins() {
    return new int[0];
  }
}
