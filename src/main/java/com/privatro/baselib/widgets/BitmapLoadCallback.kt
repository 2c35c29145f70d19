/*
 * Glide target that records a loaded bitmap's size on the comparison view, shows the bitmap in the
 * given ImageView, then asks the view to re-measure and redraw; clearing does nothing.
 */
package com.privatro.baselib.widgets

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BitmapLoadCallback(
    private val view: AiComparisonImageView2, val imageView: ImageView
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.bitmapWidth = resource.width
        view.bitmapHeight = resource.height
        imageView.setImageBitmap(resource)
        view.requestLayout()
        view.postInvalidate()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
