/*
 * Holds the ImageView named closeBook; the ConstraintLayout given to the constructor is not kept.
 */
package ui.screen;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

public final class ImageOnlyBinding implements a_2 {

    public final ImageView closeBook;

    public ImageOnlyBinding(ConstraintLayout layout, ImageView closeBook) {
        this.closeBook = closeBook;
    }

}
