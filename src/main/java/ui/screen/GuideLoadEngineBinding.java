/*
 * Inflates layout activity_guide_load_engine and binds fourteen children: six labels, a spacer, a
 * TagCloudView and six planet images. inflate(inflater) calls the three-argument inflate with no
 * parent; that overload inflates, optionally attaches, then hands the root to bind. bind finds
 * each child by id and passes all fifteen references to the constructor. bind also works on a root
 * inflated elsewhere, provided it is a LinearLayout holding those ids.
 */
package ui.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.privatro.baselib.widgets.tagcloud.TagCloudView;
import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_guide_load_engine.xml.
 */
public final class GuideLoadEngineBinding implements a_2 {

    public final LinearLayout rootView;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    public final TextView label4;

    public final TextView label5;

    public final TextView label6;

    public final View spacer;

    /**
     * Comes from the base library's tag cloud package. The binding only holds it, so supplying any
     * tags or adapter is left to the caller.
     */
    public final TagCloudView planetsView;

    public final ImageView planetImage1;

    public final ImageView planetImage2;

    public final ImageView planetImage3;

    public final ImageView planetImage4;

    public final ImageView planetImage5;

    public final ImageView planetImage6;

    /**
     * Parameters are positional: six TextViews, then the spacer and cloud, then six ImageViews.
     * Each run is one type, so planetImage2 passed in planetImage1's slot compiles and swaps the
     * two.
     */
    public GuideLoadEngineBinding(LinearLayout rootView, TextView label1, TextView label2, TextView label3, TextView label4, TextView label5, TextView label6, View spacer, TagCloudView planetsView, ImageView planetImage1, ImageView planetImage2, ImageView planetImage3, ImageView planetImage4, ImageView planetImage5, ImageView planetImage6) {
        this.rootView = rootView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.spacer = spacer;
        this.planetsView = planetsView;
        this.planetImage1 = planetImage1;
        this.planetImage2 = planetImage2;
        this.planetImage3 = planetImage3;
        this.planetImage4 = planetImage4;
        this.planetImage5 = planetImage5;
        this.planetImage6 = planetImage6;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static GuideLoadEngineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GuideLoadEngineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so layout parameters come from the parent while attaching stays
        // under this method's control. attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_guide_load_engine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuideLoadEngineBinding bind(View rootView) {
        TextView label1 = rootView.findViewById(R.id.label1);
        TextView label2 = rootView.findViewById(R.id.label2);
        TextView label3 = rootView.findViewById(R.id.label3);
        TextView label4 = rootView.findViewById(R.id.label4);
        TextView label5 = rootView.findViewById(R.id.label5);
        TextView label6 = rootView.findViewById(R.id.label6);
        View spacer = rootView.findViewById(R.id.spacer);
        TagCloudView planetsView = rootView.findViewById(R.id.planets_view);
        ImageView planetImage1 = rootView.findViewById(R.id.planet_image1);
        ImageView planetImage2 = rootView.findViewById(R.id.planet_image2);
        ImageView planetImage3 = rootView.findViewById(R.id.planet_image3);
        ImageView planetImage4 = rootView.findViewById(R.id.planet_image4);
        ImageView planetImage5 = rootView.findViewById(R.id.planet_image5);
        ImageView planetImage6 = rootView.findViewById(R.id.planet_image6);
        // Each local was found by id just above, so a missing id becomes a null field rather than
        // an error. A root other than a LinearLayout throws ClassCastException.
        return new GuideLoadEngineBinding((LinearLayout) rootView, label1, label2, label3, label4, label5, label6, spacer, planetsView, planetImage1, planetImage2, planetImage3, planetImage4, planetImage5, planetImage6);
    }

}
