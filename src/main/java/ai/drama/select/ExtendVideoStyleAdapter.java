/*
 * Binds VideoExtendStyleEntity items into style cards. A no-extend entry shows a placeholder image
 * and a fixed label; any other entry shows a cover with a different label. Selection lives on each
 * entity's isSelect flag rather than in the adapter, and here it only controls whether the overlay
 * is visible. Each bind attaches two click handlers, one on the whole card and one on the play
 * button, and both are given this adapter and the entity.
 */
package ai.drama.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.mgr.VideoFrameManager;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libaishortdrama.R;
import com.privatro.libaishortdrama.entities.VideoExtendStyleEntity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

public final class ExtendVideoStyleAdapter extends BaseAdapter {
    public ExtendVideoStyleListener listener;
    public Context context;

    public ExtendVideoStyleAdapter(Context context, ExtendVideoStyleListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.item_extend_video_style;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item, int position) {
        VideoExtendStyleEntity entity = (VideoExtendStyleEntity) item;
        ImageView noExtendImage = holder.getView(R.id.img_no_extend);
        ImageView img_video_cover = holder.getView(R.id.img_cover);
        TextView tv_name = holder.getView(R.id.tv_name);
        ConstraintLayout bg = holder.getView(R.id.v_choose_bg);
        ConstraintLayout playVideoBtn = holder.getView(R.id.c_play_video_btn);
        // Each branch sets the visibility of both views because a recycled row keeps whatever the
        // previous item left.
        if (entity.isNoExtend) {
            img_video_cover.setVisibility(View.GONE);
            noExtendImage.setVisibility(View.VISIBLE);
            tv_name.setText("不继承");
        } else {
            img_video_cover.setVisibility(View.VISIBLE);
            noExtendImage.setVisibility(View.GONE);
            tv_name.setText("点击查看");
            // When UserManage.isTiaoshiChannel() is true, the cover is a bitmap that
            // VideoFrameManager takes from the video URL; otherwise it is loaded from coverUrl.
            if (UserManage.isTiaoshiChannel()) {
                img_video_cover.setImageBitmap(VideoFrameManager.getInstance().getFirstFrame(entity.videoUrl));
            } else {
                ImageLoader.loadImageOptional(this.context, img_video_cover, entity.coverUrl, true);
            }
        }
        if (entity.isSelect) {
            bg.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout.
            bg.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new ExtendStyleClickListener(this, entity));
        playVideoBtn.setOnClickListener(new ExtendPreviewClickListener(this, entity));
    }

    public interface ExtendVideoStyleListener {
    }
}
