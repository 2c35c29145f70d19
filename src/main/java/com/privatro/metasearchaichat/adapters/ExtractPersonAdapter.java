/*
 * Shows extracted people as avatar-and-name cards mixed with an add entry. getItemViewType picks
 * the type from each bean's isShow flag, getLayoutId maps that type to a layout, and convert fills
 * in only the person cards.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.ExtractPersonEntity;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

public final class ExtractPersonAdapter extends BaseAdapter {

  public ExtractPersonAdapter(Context mContext) {
       super(mContext);
       this.hostContext = app.util.ActivityContextHelper.checkNotNull(mContext);
  }

  public final Context hostContext;
  /**
   * Hold the views of the most recently bound card; each convert call overwrites them.
   */
  public ImageView avatarView;
  public TextView nameView;

  @Override
  public final void convert(BaseViewHolder holder, Object item, int position) {
    ExtractPersonEntity.ResultBean.PeopleListBean bean = (ExtractPersonEntity.ResultBean.PeopleListBean) item;

    // the "add" item has no content to bind
    if (getItemViewType(position) != 1002) {
      avatarView = (ImageView) holder.getView(R.id.iv_icon);
      nameView = (TextView) holder.getView(R.id.tv_name);
      // The avatar loads with rounded corners whose radius is the dp_8 dimension in pixels, and
      // shows the default shape as its placeholder.
      ImageLoader.loadUrlRoundedPlaceholder(hostContext, avatarView, bean.getIcon(), hostContext.getResources().getDimensionPixelSize(R.dimen.dp_8), R.drawable.shape_image_default);
      nameView.setText(bean.getCharacterName());
    }


  }

  @Override
  public final int getItemViewType(int position) {
    ExtractPersonEntity.ResultBean.PeopleListBean bean = (ExtractPersonEntity.ResultBean.PeopleListBean) this.data.get(position);
    // An isShow of 1 gives type 1001, the person card; any other value, including 0, gives 1002,
    // the add entry.
    return bean.getIsShow() != 1 ? 1002 : 1001;
  }

  @Override
  public final int getLayoutId(int viewType) {
    return viewType == 1001 ? R.layout.item_extract_person: R.layout.item_add_extract_person;
  }

  @Override
  public final int[] getItemMargins() {
    return new int[0];
  }
}
