/*
 * Shows a list of image URLs in the ppt_detail_image_item layout, handing each URL and the row's
 * img_item view to ImageLoader.loadImageOptional with the adapter's context.
 */
package app.ppt.ui;

import android.content.Context;
import android.widget.ImageView;

import com.privatro.baselib.utils.ImageLoader;
import com.lorvozo.libaippt.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

public final class ImageDetailAdapter extends BaseAdapter<String> {
    public Context context;

    public ImageDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void convert(BaseViewHolder holder, String svgUrl, int position) {
        ImageView mImgSVGPicture = (ImageView) holder.getView(R.id.img_item);
        ImageLoader.loadImageOptional(this.context, mImgSVGPicture, svgUrl, true);
    }

    @Override
    public final int[] getItemMargins() {
        // Returns an empty array, so this adapter supplies no margin values to its base class.
        return new int[0];
    }

    @Override
    public final int getLayoutId(int viewType) {
        return R.layout.ppt_detail_image_item;
    }
}
