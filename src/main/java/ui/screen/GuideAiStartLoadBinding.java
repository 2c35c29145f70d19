package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_guide_ai_start_load.xml.
 */
public final class GuideAiStartLoadBinding implements a_2 {

    public final LinearLayout rootView;

    public final View dot1;

    public final View dot2;

    public final View dot3;

    public final View dot4;

    public final RecyclerView imageList;

    public GuideAiStartLoadBinding(LinearLayout rootView, View dot1, View dot2, View dot3, View dot4, RecyclerView imageList) {
        this.rootView = rootView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.imageList = imageList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GuideAiStartLoadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GuideAiStartLoadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide_ai_start_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuideAiStartLoadBinding bind(View rootView) {
        View dot1 = rootView.findViewById(R.id.dot1);
        View dot2 = rootView.findViewById(R.id.dot2);
        View dot3 = rootView.findViewById(R.id.dot3);
        View dot4 = rootView.findViewById(R.id.dot4);
        RecyclerView imageList = rootView.findViewById(R.id.image_list);
        return new GuideAiStartLoadBinding((LinearLayout) rootView, dot1, dot2, dot3, dot4, imageList);
    }

}
