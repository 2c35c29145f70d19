/*
 * Inflates a layout rooted at a LinearLayout and finds five views under it by id, keeping back,
 * info and generate as plain View. Instances come from inflate, which calls bind, or from bind on
 * an already inflated root; bind does the lookups and passes the results to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_ai_trailer_born.xml.
 */
public final class AiTrailerBornBinding implements a_2 {

    public final LinearLayout rootView;

    public final View backView;

    public final View infoView;

    public final RecyclerView listView;

    public final View generateView;

    public final TextView tipView;

    public AiTrailerBornBinding(LinearLayout rootView, View backView, View infoView, RecyclerView listView, View generateView, TextView tipView) {
        this.rootView = rootView;
        this.backView = backView;
        this.infoView = infoView;
        this.listView = listView;
        this.generateView = generateView;
        this.tipView = tipView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiTrailerBornBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AiTrailerBornBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach stays false, so the inflated root comes back rather than the parent; a non-null
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.activity_ai_trailer_born, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the inflated root. A view that is not a LinearLayout fails the cast after
     * the lookups, and an id not found under it leaves that field null.
     */
    public static AiTrailerBornBinding bind(View rootView) {
        View backView = rootView.findViewById(R.id.back_view);
        View infoView = rootView.findViewById(R.id.info_view);
        RecyclerView listView = rootView.findViewById(R.id.list_view);
        View generateView = rootView.findViewById(R.id.generate_view);
        TextView tipView = rootView.findViewById(R.id.tip_view);
        return new AiTrailerBornBinding((LinearLayout) rootView, backView, infoView, listView, generateView, tipView);
    }

}
