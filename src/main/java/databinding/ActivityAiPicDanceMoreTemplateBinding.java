/*
 * Keeps the root constraint layout and two recycler views that a caller has already found, each in
 * a final field set once at construction. No inflation or id lookup happens here, and getRoot
 * hands back the same root object it was given.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of layout that AiZaltaRelMoreTemplateActivity.java reads. */
public final class ActivityAiPicDanceMoreTemplateBinding {
    public final ConstraintLayout root;

    public final RecyclerView recyclerTemplateList;

    public final RecyclerView recyclerTemplateTab;

    public ActivityAiPicDanceMoreTemplateBinding(ConstraintLayout root, RecyclerView recyclerTemplateList, RecyclerView recyclerTemplateTab) {
        this.root = root;
        this.recyclerTemplateList = recyclerTemplateList;
        this.recyclerTemplateTab = recyclerTemplateTab;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
