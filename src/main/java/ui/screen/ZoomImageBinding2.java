/*
 * Holds the zoomable image view pvBook from a ConstraintLayout-rooted layout; the root layout
 * passed in is not stored.
 */
package ui.screen;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.metasearchaichat.widgets.ZoomImageView;

import z2.a_2;

public final class ZoomImageBinding2 implements a_2 {

    public final ZoomImageView pvBook;

    public ZoomImageBinding2(ConstraintLayout layout, ZoomImageView pvBook) {
        this.pvBook = pvBook;
    }

}
