/*
 * Binds picture example cards where each row holds three alternative layouts and convert shows
 * exactly one of them, chosen by the row's position. The example's image goes into that layout's
 * image view with 8 dp corners and a shape drawable. Taps on each layout's title, and on the whole
 * row, go to separate listener objects that each receive this adapter and the bean; the row
 * listener also receives the position. exampleListener is a public field for callers to set, and
 * convert never calls it directly.
 */
package com.privatro.metasearchaichat.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privatro.baselib.entities.PictureExampleResultBean;
import com.privatro.baselib.utils.DensityUtils;
import com.privatro.baselib.utils.ImageLoader;
import com.privatro.metasearchaichat.R;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;
import app.util.ActivityContextHelper;

public final class PictureExampleCardAdapter extends BaseAdapter {
    public final Activity activity;
    public OnPictureExampleListener exampleListener;
    // 第一个item的图片和标题控件
    public ImageView imageOne;
    public TextView titleOne;
    public RelativeLayout layoutOne;
    // 第二个item的图片和标题控件
    public ImageView imageTwo;
    public TextView titleTwo;
    public RelativeLayout layoutTwo;
    // 第三个item的图片和标题控件
    public ImageView imageThree;
    public TextView titleThree;
    public RelativeLayout layoutThree;

    public PictureExampleCardAdapter(FragmentActivity activity) {
        super(activity);
        // The FragmentActivity is passed to the base adapter and also kept here after the
        // requireNonNull check.
        this.activity = (Activity) ActivityContextHelper.requireNonNull(activity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.picture_example_item2;
    }

    @Override
    public int[] getItemMargins() {
        return new int[0];
    }

    @Override
    public void convert(BaseViewHolder holder, Object itemBean, int position) {
        // The cast throws ClassCastException if the list holds anything other than a
        // PictureExampleResultBean.
        PictureExampleResultBean bean = (PictureExampleResultBean) itemBean;
        //一类布局
        imageOne = holder.getView(R.id.image_one);
        layoutOne = holder.getView(R.id.layout_one);
        titleOne = holder.getView(R.id.title_one);
        //二类布局
        imageTwo = holder.getView(R.id.image_two);
        layoutTwo = holder.getView(R.id.layout_two);
        titleTwo = holder.getView(R.id.title_two);
        //三类布局
        imageThree = holder.getView(R.id.image_three);
        layoutThree = holder.getView(R.id.layout_three);
        titleThree = holder.getView(R.id.title_three);
        // The pattern repeats every 6 rows. Positions 0..5 give index 1,2,3,4,5,0. Positions 0 and
        // 3 show layoutTwo, 1 and 4 show layoutOne, and 2 and 5 show layoutThree. Example:
        // position 7 gives index 2, so it shows layoutOne.
        int index = (position+1) % 6; // 计算当前项展示的是哪种布局，position从0开始
        // The modulo keeps index within 0..5, so every row reaches one case. Each case sets all
        // three visibilities, so the result does not depend on what the views showed before.
        switch (index) {
            // Index 1 and index 4 share the same layout but use different shape drawables, "full"
            // for 1 and "less" for 4.
            case 1: // 第一类布局
            case 4:
                layoutOne.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.GONE);
                ImageLoader.loadUrlWithRoundedCorners(activity, imageTwo, bean.getShowImgUrl(),
                        DensityUtils.dp2px(8), activity.getDrawable(index == 1 ? R.drawable.shape_full_image_1 : R.drawable.shape_less_image_1));
                break;
            case 2: // 第二类布局
            case 5:
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                // Indexes 2 and 5 share one half-image shape, while the other two groups each pick
                // a full or less variant by index.
                ImageLoader.loadUrlWithRoundedCorners(activity, imageOne, bean.getShowImgUrl(),
                        DensityUtils.dp2px(8), activity.getDrawable(R.drawable.shape_half_image));
                break;
            // Index 0 uses the "full" shape and index 3 the "less" one.
            case 3: // 第三类布局
            case 0:
                layoutOne.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.GONE);
                layoutThree.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlWithRoundedCorners(activity, imageThree, bean.getShowImgUrl(),
                        DensityUtils.dp2px(8), activity.getDrawable(index == 0 ? R.drawable.shape_full_image_2 : R.drawable.shape_less_image_2));
                break;
        }

        // 为每个标题设置点击事件
        titleOne.setOnClickListener(new PictureExampleClickListener(this, bean));
        titleTwo.setOnClickListener(new PictureExampleClickListener2(this, bean));
        titleThree.setOnClickListener(new PictureExampleClickListener3(this, bean));
        // Only the row listener gets the position as well as the bean.
        holder.itemView.setOnClickListener(new PictureExampleItemClickListener(this, bean, position));
    }

    public interface OnPictureExampleListener {
        /** One of the example's title buttons was tapped: draw with this example. */
        void onExampleClick(PictureExampleResultBean bean);
    }

}
