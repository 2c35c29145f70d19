/*
 * Handles a tap on a size tile. When the tapped position differs from the owner's selectedIndex
 * and a listener exists, it writes the position into the sizeAdapter held by the
 * PopThreeChooseSize listener and calls that adapter's notifyDataSetChangedOnMain.
 */
package app.imgvideo.adapter;

import android.view.View;

import com.privatro.libimgvideo.pop.PopThreeChooseSize;

import image.aspect.ImageSize;

public final class SizeClickListener implements View.OnClickListener {
    public final SizeAdapter owner;
    public final int position;

    public SizeClickListener(SizeAdapter SizeAdapter, int i, ImageSize item) {
        this.owner = SizeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the tile that is already selected does nothing.
        if (owner.selectedIndex != position) {
            if (owner.listener != null) {
                // 选中状态写回弹窗持有的适配器并刷新
                SizeAdapter sizeAdapter = ((PopThreeChooseSize) owner.listener).sizeAdapter;
                sizeAdapter.selectedIndex = position;
                sizeAdapter.notifyDataSetChangedOnMain();
            }
        }
    }

}
