/*
 * Lists inspiration entries. Each bind loads the cover, shows the inspiration words and an
 * image-count tag, and makes the cover tappable through InspirationItemClickListener. That
 * listener reports the entry to the InspirationSelectListener given at construction.
 */
package app.imgvideo.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.ActivityContextHelper;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libimgvideo.R;
import com.privatro.libimgvideo.entities.InspirationListDTO;

public final class SameInspirationAdapter extends BaseAdapter {
    /**
     * May be null, in which case cover taps do nothing.
     */
    public final InspirationSelectListener listener;
    /**
     * Unwrapped from the FragmentActivity and used as the image-loading context.
     */
    public final Activity activity;

    public SameInspirationAdapter(FragmentActivity fragmentActivity, InspirationSelectListener inspirationSelectListener) {
        super(fragmentActivity);
        activity = (Activity) ActivityContextHelper.unwrap(fragmentActivity);
        this.listener = inspirationSelectListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.shu_same_inspiration_item;
    }

    /**
     * Returns three pixel values, 0, dp_14 and dp_12, each converted by dimenToPx, for the base
     * adapter to apply.
     */
    @Override
    public int[] getItemMargins() {
        return new int[]{0, dimenToPx(com.privatro.baselib.R.dimen.dp_14), dimenToPx(com.privatro.baselib.R.dimen.dp_12)};
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        InspirationListDTO inspirationListDTO = (InspirationListDTO) item;

        ImageView mImgMaterialBg = (ImageView) holder.getView(R.id.img_material_bg);

        TextView mTvMaterialName = (TextView) holder.getView(R.id.tv_material_name);
        TextView mTvDemoTpye = (TextView) holder.getView(R.id.tv_demo_tpye);

        ImageLoader.loadImageOptional(activity, mImgMaterialBg, inspirationListDTO.coverImg, true);
        mTvMaterialName.setText(inspirationListDTO.inspirationWords);
        // Each known type sets the tag visible again, so a holder hidden for an unknown type shows
        // its tag when rebound to type 1, 2 or 3.
        if (inspirationListDTO.videoType == 1) {
            mTvDemoTpye.setVisibility(View.VISIBLE);
            mTvDemoTpye.setText("单图");
        } else if (inspirationListDTO.videoType == 2) {
            mTvDemoTpye.setVisibility(View.VISIBLE);
            mTvDemoTpye.setText("双图");
        } else if (inspirationListDTO.videoType == 3) {
            mTvDemoTpye.setVisibility(View.VISIBLE);
            mTvDemoTpye.setText("三图");
        } else {
            mTvDemoTpye.setVisibility(View.GONE);
        }


        // Only the cover image is clickable; the name and tag views get no listener.
        mImgMaterialBg.setOnClickListener(new InspirationItemClickListener(this, inspirationListDTO));
    }

    /**
     * Receives the entry whose cover was tapped.
     */
    public interface InspirationSelectListener {
        void onInspirationSelected(InspirationListDTO dto);
    }
}
