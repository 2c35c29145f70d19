/*
 * Holds four views of an edit layout as public final fields. The constructor receives twelve views
 * and keeps only four of them.
 */
package binding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

import z2.a_2;

public final class EditWidgetBinding implements a_2 {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout optionsLayout;

    /**
     * The fields take other names than their arguments: rootLayout is rootView, contentLayout is
     * wordEditLayout, iconView is imageCloseView and optionsLayout is audioTypeLayout. The edit
     * text, both check boxes, the scroll view and the four text views are dropped.
     */
    public EditWidgetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AiBoxPrinterEditText wordEditView,
            @NonNull CheckBox boyCheckBox,
            @NonNull CheckBox girlCheckBox,
            @NonNull ConstraintLayout wordEditLayout,
            @NonNull ImageView imageCloseView,
            @NonNull LinearLayout audioTypeLayout,
            @NonNull ScrollView leftScrollView,
            @NonNull TextView wordCountView,
            @NonNull TextView wordHintView,
            @NonNull TextView titleView,
            @NonNull TextView closeView) {
        this.rootLayout = rootView;
        this.contentLayout = wordEditLayout;
        this.iconView = imageCloseView;
        this.optionsLayout = audioTypeLayout;
    }
}
