/*
 * Lists local pictures or videos with a single-choice radio button, plus entries flagged isAddDoor
 * that render as an add button. getItemViewType and getLayoutId agree on the codes, 1 for the add
 * entry and 0 for media, so each kind gets its own layout before convert fills it. Taps on the add
 * button reach the listener through PictureAddClickListener.
 */
package app.crop;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.LocalPictureVideoResult;
import com.privatro.baselib.utils.ImageLoader;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter;

public final class MediaAdapter extends BaseAdapter {
    public MediaAdapterListener listener;
    /**
     * A value of 0 selects the first hint text for the add button; any other value selects the
     * second.
     */
    public int mediaType;
    /**
     * -1 matches no position, so no radio button starts checked.
     */
    public int selectedPosition = -1;

    public interface MediaAdapterListener {
        void onAddMoreClicked();
    }

    public MediaAdapter(Context context, int mediaType, MediaAdapterListener mediaAdapterListener) {
        super(context);
        this.listener = mediaAdapterListener;
        this.mediaType = mediaType;
    }

    @Override
    public final int getItemViewType(int position) {
        if (((LocalPictureVideoResult) this.data.get(position)).isAddDoor) {
            return 1;
        }
        return 0;
    }

    @Override // app.adapter.BaseAdapter
    public final void convert(BaseViewHolder holder, Object entity, int position) {
        LocalPictureVideoResult localPictureVideoResult = (LocalPictureVideoResult) entity;
        if (localPictureVideoResult.isAddDoor) {
            ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.c_add_btn);
            TextView textView = (TextView) holder.getView(R.id.tv_hint);
            if (this.mediaType == 0) {
                textView.setText("添加更多照片");
            } else {
                textView.setText("添加更多视频");
            }
            constraintLayout.setOnClickListener(new PictureAddClickListener(this));
            return;
        }
        ImageView imageView = (ImageView) holder.getView(R.id.img_local_picture);
        RadioButton radioButton = (RadioButton) holder.getView(R.id.rb_select_picture);
        View view = holder.getView(R.id.view_click_check);
        TextView textView2 = (TextView) holder.getView(R.id.tv_example_tip);
        // Reset on every bind; only the file-path branch below shows the tip again.
        textView2.setVisibility(View.GONE);
        radioButton.setChecked(this.selectedPosition == position);
        // view_click_check is handed to the base adapter's child-click wiring together with the
        // entry and its position.
        bindChildClickListener(holder, view, localPictureVideoResult, position);
        // A uri takes precedence over filePath. With no uri and an empty path, nothing is loaded
        // and the tip stays hidden.
        Uri uri = localPictureVideoResult.uri;
        if (uri != null) {
            ImageLoader.loadImageWithCrop(this.context, imageView, uri, true);
        } else if (TextUtils.isEmpty(localPictureVideoResult.filePath)) {
        } else {
            textView2.setVisibility(View.VISIBLE);
            ImageLoader.loadImageWithCrop(this.context, imageView, localPictureVideoResult.filePath, true);
        }
        System.gc();
    }

    @Override // app.adapter.BaseAdapter
    public final int getLayoutId(int viewType) {
        if (viewType == 1) {
            return R.layout.item_add_select_picture;
        }
        return R.layout.item_select_picture;
    }

    @Override // app.adapter.BaseAdapter
    public final int[] getItemMargins() {
        return new int[0];
    }
}
