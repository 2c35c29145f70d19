/*
 * Keeps the edit text countBook, two RecyclerViews and a title text view of a
 * RelativeLayout-rooted screen, so callers can wire input and lists without lookups; the root
 * layout is not stored.
 */
package ui.screen;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import z2.a_2;

public final class SearchListBinding implements a_2 {

    public final EditText countBook;

    public final RecyclerView svBooks;

    public final RecyclerView longTitleBook;

    public final TextView tvMicaiTitle;

    public SearchListBinding(RelativeLayout layout, EditText countBook, RecyclerView svBooks,
            RecyclerView longTitleBook, TextView tvMicaiTitle) {
        this.countBook = countBook;
        this.svBooks = svBooks;
        this.longTitleBook = longTitleBook;
        this.tvMicaiTitle = tvMicaiTitle;
    }

}
