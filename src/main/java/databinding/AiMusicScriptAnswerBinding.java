/*
 * Inflates a layout whose top element is a LinearLayout and resolves forty-four views beneath it
 * by id, keeping them and the root in final fields. The constructor is private, so an instance
 * only comes from the static methods. inflate(inflater) delegates to the three-argument inflate
 * with no parent, which inflates, optionally attaches and calls bind; bind casts the view and runs
 * the constructor, which performs every lookup once. After that, each field is a plain reference,
 * and nothing here repeats a lookup if the view tree later changes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;
import com.privatro.libaimusic.R;

/** Views of activity_ai_music_script_answer.xml, which BeltaRaScriptAnswerActivity.java reads. */
public final class AiMusicScriptAnswerBinding {
    /**
     * The LinearLayout that bind received; all other fields are views found under it at
     * construction.
     */
    public final LinearLayout root;

    /**
     * The view under et_script_content must be an AiBoxPrinterEditText or a subclass, or the
     * assignment in the constructor throws ClassCastException and no binding is returned.
     */
    public final AiBoxPrinterEditText etScriptContent;

    /**
     * These three gender text views are separate fields; nothing in this class makes a selection
     * among them exclusive.
     */
    public final TextView tvMusicSexMan;

    public final TextView tvMusicSexWoman;

    public final TextView tvMusicSexRandom;

    public final ConstraintLayout controlShowParam;

    public final LinearLayout llMusicType;

    public final LinearLayout llMusicEmotion;

    public final LinearLayout llInstrumentsType;

    public final LinearLayout llMusicRhythm;

    public final LinearLayout linearStopBorn;

    public final ImageView btnGood;

    public final ImageView btnReport;

    public final ImageView btnRubbish;

    public final FrameLayout containerBornMusic;

    public final ImageView imgScrollToBottom;

    public final ImageView imgReturnBack;

    public final ImageView imgRocketUpdate;

    public final ImageView icShowHint;

    public final LinearLayout llChoseSex;

    public final TextView tvShowHint;

    public final TextView tvMusicGenderTitle;

    public final TextView tvMusicTypeTitle;

    public final TextView tvMusicEmotionTitle;

    public final TextView tvMusicInstrumentsTitle;

    public final EditText etInputMusicName;

    public final TextView tvMusicNameSize;

    public final NestedScrollView svContent;

    public final ImageView imgLoading;

    public final ConstraintLayout clInstrumentsLayout;

    public final ConstraintLayout rlMusicNameLayout;

    public final ConstraintLayout clMusicGenderLayout;

    public final ConstraintLayout clMusicTypeLayout;

    /**
     * Typed as plain View, so any view class under view_bottom_vague is accepted without a cast
     * failure; methods of a narrower type need a cast by the caller.
     */
    public final View viewBottomVague;

    public final LinearLayout linearRhythm;

    public final ConstraintLayout rlLoadMusicStyle;

    public final TextView tvMusicType;

    public final TextView tvMusicEmotion;

    public final TextView tvInstrumentsType;

    public final TextView tvMusicRhythm;

    public final ConstraintLayout clBottomSetBar;

    public final TextView tvBornNum;

    public final ImageView imgStopBorn;

    public final TextView tvStopBorn;

    public final AiBoxPointsView aiBoxPoints;

    /**
     * Runs one findViewById per field against root, and each call searches root's subtree. An id
     * absent from the layout leaves its field null rather than failing here.
     */
    private AiMusicScriptAnswerBinding(LinearLayout root) {
        this.root = root;
        this.etScriptContent = root.findViewById(R.id.et_script_content);
        this.tvMusicSexMan = root.findViewById(R.id.tv_music_sex_man);
        this.tvMusicSexWoman = root.findViewById(R.id.tv_music_sex_woman);
        this.tvMusicSexRandom = root.findViewById(R.id.tv_music_sex_random);
        this.controlShowParam = root.findViewById(R.id.control_show_param);
        this.llMusicType = root.findViewById(R.id.ll_music_type);
        this.llMusicEmotion = root.findViewById(R.id.ll_music_emotion);
        this.llInstrumentsType = root.findViewById(R.id.ll_instruments_type);
        this.llMusicRhythm = root.findViewById(R.id.ll_music_rhythm);
        this.linearStopBorn = root.findViewById(R.id.linear_stop_born);
        this.btnGood = root.findViewById(R.id.btn_good);
        this.btnReport = root.findViewById(R.id.btn_report);
        this.btnRubbish = root.findViewById(R.id.btn_rubbish);
        this.containerBornMusic = root.findViewById(R.id.container_born_music);
        this.imgScrollToBottom = root.findViewById(R.id.img_scroll_to_bottom);
        this.imgReturnBack = root.findViewById(R.id.img_return_back);
        this.imgRocketUpdate = root.findViewById(R.id.img_rocket_update);
        this.icShowHint = root.findViewById(R.id.ic_show_hint);
        this.llChoseSex = root.findViewById(R.id.ll_chose_sex);
        this.tvShowHint = root.findViewById(R.id.tv_show_hint);
        this.tvMusicGenderTitle = root.findViewById(R.id.tv_music_gender_title);
        this.tvMusicTypeTitle = root.findViewById(R.id.tv_music_type_title);
        this.tvMusicEmotionTitle = root.findViewById(R.id.tv_music_emotion_title);
        this.tvMusicInstrumentsTitle = root.findViewById(R.id.tv_music_instruments_title);
        this.etInputMusicName = root.findViewById(R.id.et_input_music_name);
        this.tvMusicNameSize = root.findViewById(R.id.tv_music_name_size);
        this.svContent = root.findViewById(R.id.sv_content);
        this.imgLoading = root.findViewById(R.id.img_loading);
        this.clInstrumentsLayout = root.findViewById(R.id.cl_instruments_layout);
        this.rlMusicNameLayout = root.findViewById(R.id.rl_music_name_layout);
        this.clMusicGenderLayout = root.findViewById(R.id.cl_music_gender_layout);
        this.clMusicTypeLayout = root.findViewById(R.id.cl_music_type_layout);
        this.viewBottomVague = root.findViewById(R.id.view_bottom_vague);
        this.linearRhythm = root.findViewById(R.id.linear_rhythm);
        this.rlLoadMusicStyle = root.findViewById(R.id.rl_load_music_style);
        this.tvMusicType = root.findViewById(R.id.tv_music_type);
        this.tvMusicEmotion = root.findViewById(R.id.tv_music_emotion);
        this.tvInstrumentsType = root.findViewById(R.id.tv_instruments_type);
        this.tvMusicRhythm = root.findViewById(R.id.tv_music_rhythm);
        this.clBottomSetBar = root.findViewById(R.id.cl_bottom_set_bar);
        this.tvBornNum = root.findViewById(R.id.tv_born_num);
        this.imgStopBorn = root.findViewById(R.id.img_stop_born);
        this.tvStopBorn = root.findViewById(R.id.tv_stop_born);
        this.aiBoxPoints = root.findViewById(R.id.ai_box_points);
    }

    /**
     * Returns the same LinearLayout that bind cast.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so the root's own layout params from XML are not applied until the
     * view is added to a parent.
     */
    public static AiMusicScriptAnswerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AiMusicScriptAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach stays false, so this returns the inflated root itself. A non-null parent only
        // supplies layout params, and any attaching is done by the following lines.
        View view = inflater.inflate(R.layout.activity_ai_music_script_answer, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The view must be this layout's root. Any other LinearLayout passes the cast but leaves null
     * each field whose id it lacks.
     */
    public static AiMusicScriptAnswerBinding bind(View view) {
        return new AiMusicScriptAnswerBinding((LinearLayout) view);
    }
}
