/*
 * Shows examples of rejected upload photos, each row drawing an image resource with 8dp rounded
 * corners and a name. Every row uses the same layout, yet each position reports its own view type.
 */
package app.dance;

import android.app.Activity;
import android.content.Context;
import com.privatro.baselib.utils.SharedSteps;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.utils.ImageLoader;
import com.privatro.libpicdance.R;
import com.privatro.libpicdance.entities.ZaltaRelImgFailDemoEnum;

public final class FailDemoAdapter extends BaseAdapter {
    public final Context adapterContext;

    public FailDemoAdapter(Activity context) {
        super(context);
        this.adapterContext = (Context) SharedSteps.requireNonNull(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_upload_img_fail_demo;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder for the same position even though getLayoutId gives one layout for all types.
        return position;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Object item, int position) {
        ZaltaRelImgFailDemoEnum demoEnum = (ZaltaRelImgFailDemoEnum) item;
        ImageView imgFail = holder.getView(R.id.img_fail);
        TextView tvName = holder.getView(R.id.tv_name);
        // getDimension turns the 8dp dimension into pixels, and that value is the corner radius.
        ImageLoader.loadImageWithRoundedCorners(adapterContext,
                imgFail, demoEnum.imgRes, adapterContext.getResources().getDimension(com.privatro.baselib.R.dimen.dp_8));
        tvName.setText(demoEnum.name);
    }
}
