/*
 * Holds a card layout's two text views as public final fields, set once by the constructor.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import z2.a_2;

public final class CardBinding implements a_2 {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * The root, card and both image views are accepted but not stored, so only the two text views
     * stay reachable.
     */
    public CardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardView,
            @NonNull ImageView iconView,
            @NonNull ImageView actionIconView,
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
