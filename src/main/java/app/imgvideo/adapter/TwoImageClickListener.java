/*
 * On tap, copies the captured two-image preset's v value into the editText of the
 * ImgToVideoFragment held as the owning DoubleMuseAdapter's listener. A null listener skips the
 * tap, and a listener of another type throws ClassCastException.
 */
package app.imgvideo.adapter;

import android.view.View;

import app.imgvideo2.ImgToVideoFragment;

import com.privatro.libimgvideo.entities.ImgToVideoConfigResultV4Entity;

public final class TwoImageClickListener implements View.OnClickListener {
    public final DoubleMuseAdapter owner;
    public final ImgToVideoConfigResultV4Entity.TwoImage image;

    public TwoImageClickListener(DoubleMuseAdapter doubleMuseAdapter, ImgToVideoConfigResultV4Entity.TwoImage twoImage) {
        this.owner = doubleMuseAdapter;
        this.image = twoImage;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            ImgToVideoConfigResultV4Entity.TwoImage image = this.image;
            ((ImgToVideoFragment) owner.listener).viewBinding.editText.setText(image.v);
        }
    }

}
