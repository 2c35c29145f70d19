/*
 * Wraps the views of the idea layout: either inflate method builds the layout and hands it to
 * bind, which casts the root to LinearLayout and looks up the idea RecyclerView once, so later
 * reads need no further lookups.
 */
package com.privatro.libaimusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.libaimusic.R;

/** Views of layout_ai_music_idea_base.xml, which BeltaRaIdeaBaseWidget.java reads. */
public final class LayoutBeltaRaIdeaBaseBinding {
    public final LinearLayout root;

    public final RecyclerView recyclerViewIdea;

    private LayoutBeltaRaIdeaBaseBinding(LinearLayout root) {
        this.root = root;
        this.recyclerViewIdea = root.findViewById(R.id.recycler_view_idea);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutBeltaRaIdeaBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBeltaRaIdeaBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses the parent for layout params; adding the
        // view is left to the next step, so a null parent is only allowed when attachToParent is
        // false.
        View view = inflater.inflate(R.layout.layout_ai_music_idea_base, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutBeltaRaIdeaBaseBinding bind(View view) {
        // The view passed in must be a LinearLayout, or the cast throws ClassCastException.
        return new LayoutBeltaRaIdeaBaseBinding((LinearLayout) view);
    }
}
