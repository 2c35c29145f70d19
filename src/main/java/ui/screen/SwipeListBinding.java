/*
 * Keeps a RecyclerView, the SwipeRefreshLayout held in countBook and a title text view from a
 * LinearLayoutCompat-rooted layout; the constructor stores these three but not the root.
 */
package ui.screen;

import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import z2.a_2;

public final class SwipeListBinding implements a_2 {

    public final RecyclerView contentBook;

    public final SwipeRefreshLayout countBook;

    public final TextView tvMicaiTitle;

    public SwipeListBinding(LinearLayoutCompat compat, RecyclerView contentBook, SwipeRefreshLayout countBook,
            TextView tvMicaiTitle) {
        this.contentBook = contentBook;
        this.countBook = countBook;
        this.tvMicaiTitle = tvMicaiTitle;
    }

}
