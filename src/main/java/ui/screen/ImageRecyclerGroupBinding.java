/*
 * Keeps references to an image view, a ConstraintLayout Group and a RecyclerView taken from a
 * ConstraintLayout-rooted layout; only these three children are stored, not the root itself.
 */
package ui.screen;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import z2.a_2;

public final class ImageRecyclerGroupBinding implements a_2 {

    public final ImageView closeBook;

    public final Group videosBook;

    public final RecyclerView iconBook;

    public ImageRecyclerGroupBinding(ConstraintLayout layout, ImageView closeBook, Group videosBook,
            RecyclerView iconBook) {
        this.closeBook = closeBook;
        this.videosBook = videosBook;
        this.iconBook = iconBook;
    }

}
