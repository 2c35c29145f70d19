/*
 * Binds a grid of one task's result images, each ImgInfo showing a state by its status code: 1
 * making, 2 failed for violation, 3 failed, 4 loaded from getImgUrl. Row image height comes from
 * the public itemHeight, which the owner sets before binding; if it is left at 0, every image gets
 * zero height.
 */
package ui.history;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.app.AppInitializer;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaipicmosaic.R;
import com.privatro.libaipicmosaic.entities.PelviNorHistoryEntity.ImgInfo;

public final class ImageGridAdapter extends BaseAdapter {
    
    public int itemHeight;

    public ImageGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_ai_pic_mosaic_play;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(@NonNull BaseViewHolder h, Object item, int position) {
        ImgInfo info = (ImgInfo) item;

        ImageView imgPic = h.getView(R.id.img_pic);
        ConstraintLayout containerMaking = h.getView(R.id.container_making);
        ConstraintLayout containerFailedViolation = h.getView(R.id.container_failed_violation);
        ConstraintLayout containerFailed = h.getView(R.id.container_failed);

        // Written on every bind so recycled rows pick up the current height.
        imgPic.getLayoutParams().height = itemHeight;

        // 1、制作中
        // 2、违规失败
        // 3、失败
        // 4、成功，加载图片
        if (info.status == 1) {
            // Each branch sets all three overlays, since a recycled row may still show another
            // state's. Statuses 1 to 3 also clear the image, and any other status changes nothing
            // in the row.
            containerMaking.setVisibility(View.VISIBLE);
            containerFailedViolation.setVisibility(View.GONE);
            containerFailed.setVisibility(View.GONE);
            imgPic.setImageResource(0);
        } else if (info.status == 2) {
            containerMaking.setVisibility(View.GONE);
            containerFailedViolation.setVisibility(View.VISIBLE);
            containerFailed.setVisibility(View.GONE);
            imgPic.setImageResource(0);
        } else if (info.status == 3) {
            containerMaking.setVisibility(View.GONE);
            containerFailedViolation.setVisibility(View.GONE);
            containerFailed.setVisibility(View.VISIBLE);
            imgPic.setImageResource(0);
        } else if (info.status == 4) {
            containerMaking.setVisibility(View.GONE);
            containerFailedViolation.setVisibility(View.GONE);
            containerFailed.setVisibility(View.GONE);
            // Only status 4 loads a picture.
            ImageLoader.loadImageOptional(AppInitializer.getCurrentActivity(), imgPic, info.getImgUrl(),true);
        }
    }
}
