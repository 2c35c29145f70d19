/*
 * Collects fourteen views of a person-picking layout and hands them over through the AndroidX
 * ViewBinding contract, whose getRoot returns the constraint layout given first. All references
 * arrive through the constructor and are kept in final fields. Nothing here inflates, looks up or
 * toggles a view, so deciding which of the loading, failure, empty or selection containers is
 * visible falls to the caller.
 */
package ui.screen;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.baselib.widgets.HorizontalRecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the person select widget: the person list, the sequel list and their state layouts.
 */
public final class AiBoxPersonSelectBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout sequelLayout;
    public final ImageView personIcon;
    public final RelativeLayout loadingLayout;
    public final RelativeLayout failLayout;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout selectPersonLayout;
    public final ConstraintLayout personLayout;
    public final RecyclerView personRecycler;
    public final RecyclerView nameRecycler;
    /**
     * Declared as the base library's HorizontalRecyclerView rather than a plain RecyclerView, so
     * the constructor only accepts that subclass for the sequel list.
     */
    public final HorizontalRecyclerView sequelRecycler;
    public final TextView specifyTab;
    public final TextView defaultTab;
    public final TextView sequelIndicator;

    /**
     * Parameters follow field order. The four RelativeLayout containers sit side by side with one
     * type, so passing them in another order compiles and would show, say, the failure container
     * when the caller means loading.
     */
    public AiBoxPersonSelectBinding(ConstraintLayout root, ConstraintLayout sequelLayout, ImageView personIcon,
                                    RelativeLayout loadingLayout, RelativeLayout failLayout, RelativeLayout emptyLayout,
                                    RelativeLayout selectPersonLayout, ConstraintLayout personLayout,
                                    RecyclerView personRecycler, RecyclerView nameRecycler,
                                    HorizontalRecyclerView sequelRecycler, TextView specifyTab, TextView defaultTab,
                                    TextView sequelIndicator) {
        this.root = root;
        this.sequelLayout = sequelLayout;
        this.personIcon = personIcon;
        this.loadingLayout = loadingLayout;
        this.failLayout = failLayout;
        this.emptyLayout = emptyLayout;
        this.selectPersonLayout = selectPersonLayout;
        this.personLayout = personLayout;
        this.personRecycler = personRecycler;
        this.nameRecycler = nameRecycler;
        this.sequelRecycler = sequelRecycler;
        this.specifyTab = specifyTab;
        this.defaultTab = defaultTab;
        this.sequelIndicator = sequelIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
