/*
 * Inflates activity_ai_person_correct and looks up its seven child views by id once, in the
 * constructor, so callers reach them as fields. Both inflate overloads end in bind. The
 * three-argument one never attaches while inflating and adds the view to the parent itself only
 * when asked.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.privatro.libaiperson.R;

/** Views of activity_ai_person_correct.xml, which DallaVoCorrectActivity.kt reads. */
public final class ActivityDallaVoCorrectBinding {
    public final LinearLayout root;

    public final ConstraintLayout clSpecialEffects;

    public final ImageView imgPageClose;

    public final TextView tvBackRecord;

    public final VideoView videoView;

    public final ImageView imgFirstFrame;

    public final ImageView imgPlay;

    public final TextView tvClickBorn;

    /**
     * Each findViewById may return null if the layout lacks that id, and no exception is raised
     * here.
     */
    private ActivityDallaVoCorrectBinding(LinearLayout root) {
        this.root = root;
        this.clSpecialEffects = root.findViewById(R.id.cl_special_effects);
        this.imgPageClose = root.findViewById(R.id.img_page_close);
        this.tvBackRecord = root.findViewById(R.id.tv_back_record);
        this.videoView = root.findViewById(R.id.video_view);
        this.imgFirstFrame = root.findViewById(R.id.img_first_frame);
        this.imgPlay = root.findViewById(R.id.img_play);
        this.tvClickBorn = root.findViewById(R.id.tv_click_born);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityDallaVoCorrectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDallaVoCorrectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false lets the parent supply layout
        // params while attachToParent alone decides attachment.
        View view = inflater.inflate(R.layout.activity_ai_person_correct, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityDallaVoCorrectBinding bind(View view) {
        // The layout's root must be a LinearLayout, because any other root type fails this cast
        // with ClassCastException.
        return new ActivityDallaVoCorrectBinding((LinearLayout) view);
    }
}
