/*
 * Holds the views of the music edit layout. The inflate overloads build the layout unattached, add
 * it to the parent only when asked, and then call bind. Bind casts the layout root to
 * LinearLayoutCompat, and the constructor looks up each child once by id. The fields are final, so
 * a binding always points at the views of the single layout it was built from.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaimusic.R;

/** Views of layout_ai_music_edit_widget.xml, which BeltaRaEditWidget.java reads. */
public final class EditWidgetBinding {
    public final LinearLayoutCompat root;

    public final LinearLayoutCompat container;

    public final TextView tvEditTips;

    public final AiBoxPrinterEditText aiBoxPrinter;

    public final CheckBox cbIdeaMode;

    public final CheckBox cbWordsMode;

    public final TextView tvMusicMode;

    public final TextView tvWordsLimit;

    public final TextView tvClearWords;

    public final ScrollView scrollEdit;

    public final LinearLayout linearEditTips;

    public final ImageView ivCustom;

    public final FrameLayout editContainer;

    public final LinearLayout layoutWordsAction;

    private EditWidgetBinding(LinearLayoutCompat root) {
        this.root = root;
        // The container field holds the root itself, not a separate child, so both fields refer to
        // the same LinearLayoutCompat.
        this.container = root;
        // Each lookup runs only once, here; if the layout has no view with a given id, that field
        // stays null for the life of the binding.
        this.tvEditTips = root.findViewById(R.id.tv_edit_tips);
        this.aiBoxPrinter = root.findViewById(R.id.ai_box_printer);
        this.cbIdeaMode = root.findViewById(R.id.cb_idea_mode);
        this.cbWordsMode = root.findViewById(R.id.cb_words_mode);
        this.tvMusicMode = root.findViewById(R.id.tv_music_mode);
        this.tvWordsLimit = root.findViewById(R.id.tv_words_limit);
        this.tvClearWords = root.findViewById(R.id.tv_clear_words);
        this.scrollEdit = root.findViewById(R.id.scroll_edit);
        this.linearEditTips = root.findViewById(R.id.linear_edit_tips);
        this.ivCustom = root.findViewById(R.id.iv_custom);
        this.editContainer = root.findViewById(R.id.edit_container);
        this.layoutWordsAction = root.findViewById(R.id.layout_words_action);
    }

    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static EditWidgetBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any parent, so the
        // caller must attach and size the returned root itself.
        return inflate(inflater, null, false);
    }

    public static EditWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach; addView below does it instead, so parent must be
        // non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.layout_ai_music_edit_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EditWidgetBinding bind(View view) {
        // The cast needs the layout root to be a LinearLayoutCompat; any other root type throws
        // ClassCastException before any lookup runs.
        return new EditWidgetBinding((LinearLayoutCompat) view);
    }
}
