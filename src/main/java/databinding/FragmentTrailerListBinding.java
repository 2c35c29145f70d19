/*
 * Builds a binding for fragment_trailer_list in one of two ways: inflate inflates the layout and
 * then binds it, and bind works on a root that is already inflated. bind looks up seven views by
 * id and passes them with the root to the constructor. It then looks up seven more and assigns
 * them to the non-final fields. No lookup result is checked, so any id missing from the layout
 * leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.privatro.metasearchaichat.R;
import com.privatro.metasearchaichat.widgets.AiBoxTrailerConvertProgressBar;
import z2.a_2;

/**
 * Views of layout/fragment_trailer_list.xml.
 */
public final class FragmentTrailerListBinding implements a_2 {

    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public final ImageView toolsIcon;

    public final TextView actionText;

    public final View maskView;

    public final LinearLayout contentLayout;

    public final ImageView editIcon;

    public final Group emptyGroup;

    /** The card of the trailer being made, above the list, and its views. */
    public View layoutConverting;

    /**
     * Not final and not a constructor parameter, so a binding made by calling the constructor
     * directly leaves this field and the six converting fields around it null until they are
     * assigned.
     */
    public AiBoxTrailerConvertProgressBar convertProgressBar;

    public LottieAnimationView lottieConverting;

    public ImageView ivConvertCover;

    public TextView tvConvertTitle;

    public TextView tvConvertTime;

    public ImageView ivConvertDelete;

    public FragmentTrailerListBinding(LinearLayout rootView, RecyclerView recyclerView, ImageView toolsIcon, TextView actionText, View maskView, LinearLayout contentLayout, ImageView editIcon, Group emptyGroup) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.toolsIcon = toolsIcon;
        this.actionText = actionText;
        this.maskView = maskView;
        this.contentLayout = contentLayout;
        this.editIcon = editIcon;
        this.emptyGroup = emptyGroup;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); with no parent, the root gets no layout params from
     * a container.
     */
    public static FragmentTrailerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTrailerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false, so the parent only supplies layout params, and the addView below
        // does the attaching. With a null parent, the root's layout_ attributes are ignored.
        View root = inflater.inflate(R.layout.fragment_trailer_list, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after addView, so when attaching was asked for, the returned fields point
        // at views already in the parent's tree.
        return bind(root);
    }

    /**
     * The cast requires the layout's top view to be a LinearLayout; any other root type throws
     * ClassCastException.
     */
    public static FragmentTrailerListBinding bind(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        ImageView toolsIcon = rootView.findViewById(R.id.tools_icon);
        TextView actionText = rootView.findViewById(R.id.action_text);
        View maskView = rootView.findViewById(R.id.mask_view);
        LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
        ImageView editIcon = rootView.findViewById(R.id.edit_icon);
        Group emptyGroup = rootView.findViewById(R.id.empty_group);
        FragmentTrailerListBinding binding = new FragmentTrailerListBinding((LinearLayout) rootView, recyclerView, toolsIcon, actionText, maskView, contentLayout, editIcon, emptyGroup);
        // These seven are assigned after construction because they are not constructor parameters;
        // each gets its own findViewById result, which may be null.
        binding.layoutConverting = rootView.findViewById(R.id.layout_converting);
        binding.convertProgressBar = rootView.findViewById(R.id.convert_progress_bar);
        binding.lottieConverting = rootView.findViewById(R.id.lottie_converting);
        binding.ivConvertCover = rootView.findViewById(R.id.iv_convert_cover);
        binding.tvConvertTitle = rootView.findViewById(R.id.tv_convert_title);
        binding.tvConvertTime = rootView.findViewById(R.id.tv_convert_time);
        binding.ivConvertDelete = rootView.findViewById(R.id.iv_convert_delete);
        return binding;
    }

}
