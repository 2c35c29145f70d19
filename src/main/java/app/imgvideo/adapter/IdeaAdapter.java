/*
 * Binds inspiration entries. Each item loads its cover through ImageLoader.loadImageOptional,
 * shows its inspiration words and an image-count tag, and gets side margins that alternate with
 * position parity. No click handling is set here.
 */
package app.imgvideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.ActivityContextHelper;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.InspirationListDTO;

/**
 * Description: 创意灵感
 */
public final class IdeaAdapter extends BaseAdapter {
    /**
     * Unwrapped from the activity so that image loading gets the underlying context.
     */
    public final Context context;

    public IdeaAdapter(FragmentActivity activity) {
        super(activity);
        context = (Context) ActivityContextHelper.unwrap(activity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_ai_img_video_idea;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    /**
     * Items must be InspirationListDTO entries, or the cast throws.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        InspirationListDTO inspirationListDTO = (InspirationListDTO) item;
        ImageView mImgIdeaPic = (ImageView) holder.getView(R.id.img_idea_pic);

        TextView mTvIdeaName = (TextView) holder.getView(R.id.tv_idea_name);
        TextView mTvVideoTpye = (TextView) holder.getView(R.id.tv_video_tpye);

        ImageLoader.loadImageOptional(context, mImgIdeaPic, inspirationListDTO.coverImg,true);
        mTvIdeaName.setText(inspirationListDTO.inspirationWords);
        // Types 1, 2 and 3 label single, double and triple image; any other value hides the tag.
        if (inspirationListDTO.videoType == 1) {
            mTvVideoTpye.setText("单图");
        } else if (inspirationListDTO.videoType == 2) {
            mTvVideoTpye.setText("双图");
        } else if (inspirationListDTO.videoType == 3) {
            mTvVideoTpye.setText("三图");
        } else {
            mTvVideoTpye.setVisibility(View.GONE);
        }

        // A fresh MarginLayoutParams keeps only the current width and height, so any margins or
        // other params set earlier on the item view are replaced on each bind.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams.width, layoutParams.height);
        int right = dimenToPx(com.privatro.baselib.R.dimen.dp_6);
        int bottom = dimenToPx(com.privatro.baselib.R.dimen.dp_8);

        //偶数位置留右边距，奇数位置留左边距
        if (position % 2 == 0) {
            marginLayoutParams.setMargins(0, 0, right, bottom);
        }else {
            marginLayoutParams.setMargins(right, 0, 0, bottom);
        }

        holder.itemView.setLayoutParams(marginLayoutParams);
    }
}
