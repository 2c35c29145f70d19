/*
 * Shows the clips chosen for a trailer as cards sized to the chosen aspect ratio, plus an add
 * card. For each real item, convert shows or hides the thumbnail, warning icon and violation tip
 * according to the entity's check flags. It hands thumbnail work to PictureCheckRunnable for
 * images or to TrailerThumbnailTask for videos, both built with this adapter. The aspect ratio
 * comes from the trailer set read once in the constructor, while the add card's limit check reads
 * UserManage on every bind.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.core.ResultFilter;

import com.privatro.baselib.entities.LastTrailerSetEntity;
import com.privatro.baselib.entities.trailer.MelteFenSelectEntity;
import com.privatro.baselib.entities.trailer.PictureCheckUrlEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.DimenUtils;
import com.privatro.metasearchaichat.R;
import common.PictureCheckRunnable;
import logging.Logger2;

import java.util.concurrent.Executors;

import callback.TrailerCallback;

public final class TrailerAdapter extends BaseAdapter implements TrailerCallback {

  public TrailerAdapter(Context mContext) {
      super(mContext);
      new Handler(Looper.getMainLooper());
      this.context33 = app.util.ActivityContextHelper.checkNotNull(mContext);
      this.trailerSet = UserManage.getLastTrailerSet();
  }

  public final Context context33;
  /**
   * Taken once at construction; convert reads its video size flags to set the card height.
   */
  public final LastTrailerSetEntity trailerSet;

  @Override
  public final void convert(BaseViewHolder holder, Object item, final int position) {
    final MelteFenSelectEntity entity = (MelteFenSelectEntity) item;

    final CardView ivTag = (CardView) holder.getView(R.id.iv_tag);
    final View tvClick = (TextView) holder.getView(R.id.tv_click);
    ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic);
    ImageView ivThumbnail = (ImageView) holder.getView(R.id.iv_thumbnail);
    ImageView ivWarn = (ImageView) holder.getView(R.id.iv_warn);
    TextView tvTips = (TextView) holder.getView(R.id.tv_tips);
    final View bgWarn = holder.getView(R.id.bg_warn);

    // The card width is 154 dp converted to pixels. The height follows from the first size flag
    // that is true; if none is, the card's height is left as it was.
    int width = DimenUtils.dpToPx(154);
    int height = 0;
    Logger2.log("视频尺寸 id = " + trailerSet.getVideoSizeId());

    // scale the card height to the selected video aspect ratio
    if (trailerSet.getIsVideoSize169()) {
      // The division runs before the multiplication, so the result is rounded down early: a width
      // of 462 gives 462 / 16 = 28, then 28 * 9 = 252 rather than 259.
      height = width / 16 * 9;
      ivTag.getLayoutParams().height = height;

      ResultFilter.logMessage("16:9 高度 = ", width);
    } else if (trailerSet.getIsVideoSize11()) {
      height = width;
      ivTag.getLayoutParams().height = height;

      ResultFilter.logMessage("1:1 高度 = ", width);
    } else if (trailerSet.getIsVideoSize916()) {
      // Likewise 462 / 9 = 51, then 51 * 16 = 816.
      height = width / 9 * 16;
      ivTag.getLayoutParams().height = height;

      ResultFilter.logMessage("9:16 高度 = ", width);
    }

    // The add card shows only the click prompt, and hides its tag once the selected list holds
    // retentionDays entries or more.
    if (entity.getIsAddType()) {
      tvTips.setVisibility(View.GONE);
      bgWarn.setVisibility(View.GONE);
      ivThumbnail.setVisibility(View.GONE);
      tvClick.setVisibility(View.VISIBLE);
      ivPic.setVisibility(View.GONE);
      ivWarn.setVisibility(View.GONE);
      if (UserManage.getLastTrailerSet().getTrailerSelectList().size() >= UserManage.retentionDays) {
        ivTag.setVisibility(View.GONE);
      } else {
        ivTag.setVisibility(View.VISIBLE);
      }

      // Only the add card binds its tag view for clicks.
      bindChildClickListener(holder, ivTag, entity, position);
    } else {
      ivTag.setVisibility(View.VISIBLE);
      ivThumbnail.setVisibility(View.VISIBLE);
      tvClick.setVisibility(View.GONE);
      ivPic.setVisibility(View.VISIBLE);
      bgWarn.setVisibility(View.GONE);

      // When false, no verdict is shown and thumbnail work starts at once. When true, the stored
      // pass result decides between the thumbnail and the violation tip.
      final boolean hadPicWarnChecked = entity.hadPicWarnChecked;

      if (entity.getIsImageType()) {
        ivWarn.setVisibility(View.GONE);
        if (hadPicWarnChecked) {
          if (entity.picUrlEntity.isPass) {
            tvTips.setVisibility(View.GONE);
            bgWarn.setVisibility(View.GONE);
            ivThumbnail.setVisibility(View.VISIBLE);

            // Posted through the view, so it runs later on the UI thread.
            ivThumbnail.post(new PictureCheckRunnable(this, entity, ivThumbnail, 2));
          } else {
            tvTips.setVisibility(View.VISIBLE);
            bgWarn.setVisibility(View.VISIBLE);
            ivThumbnail.setVisibility(View.GONE);

            tvTips.setText("图片违规\n请删除");
          }
        } else {
          ivThumbnail.post(new PictureCheckRunnable(this, entity, ivThumbnail, 2));
        }
      } else {
        final PictureCheckUrlEntity frameCheckUrlEntity = entity.getFrameCheckUrlEntity();
        if (hadPicWarnChecked) {
          if (frameCheckUrlEntity.allPass) {
            ivWarn.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            ivThumbnail.setVisibility(View.VISIBLE);

            // Video thumbnails are built off the UI thread: each call creates a new cached thread
            // pool and submits a TrailerThumbnailTask to it.
            Executors.newCachedThreadPool().submit(new TrailerThumbnailTask(this, entity, ivThumbnail, 0));

          } else {
            ivWarn.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("视频违规\n请删除");
            ivThumbnail.setVisibility(View.GONE);
          }
        } else {
          ivWarn.setVisibility(View.VISIBLE);
          Executors.newCachedThreadPool().submit(new TrailerThumbnailTask(this, entity, ivThumbnail, 0));
        }
      }
    }

    // Thumbnail and picture clicks are bound for every card, the add card included, even when
    // those views are hidden.
    bindChildClickListener(holder, ivThumbnail, entity, position);
    bindChildClickListener(holder, ivPic, entity, position);
  }

  @Override
  public final int getLayoutId(int viewType) {
    return R.layout.item_trailer;
  }

  @Override
  public final int[] getItemMargins() {
    return new int[0];
  }
}
