/*
 * Stores twenty-five views of a drawing screen: a style picker, a points view, a prompt editor
 * with upload, random-prompt, edit-mode, back and remove controls, a selected-image preview,
 * example and history lists with their tabs, select-all, delete and cancel labels, a copy toggle
 * with its check box, and a keyboard spacer. The constructor takes every reference from the caller
 * and keeps it in a final field. getRoot returns the RelativeLayout given first, and no view is
 * looked up or checked for null here.
 */
package ui.screen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.widgets.AiBoxPicStyleSelectWidget;
import z2.a_2;

/**
 * Views of one inflated layout, as its caller binds them by hand.
 */
public final class DrawingFragmentBinding implements a_2 {

    public final RelativeLayout root;

    public final AiBoxPicStyleSelectWidget styleSelectWidget;

    public final AiBoxPointsView pointsView;

    public final ImageView randomPromptButton;

    /**
     * A plain View paired with the check box below. The binding does not link them, so any syncing
     * between tapping this view and the box's checked state is the caller's job.
     */
    public final View lastCopyToggle;

    public final CheckBox lastCopyCheckBox;

    public final ConstraintLayout selectedImageLayout;

    /**
     * A LinearLayout, not a Button, so click handling goes on the container itself.
     */
    public final LinearLayout sendButton;

    public final EditText promptInput;

    public final ImageView uploadImageButton;

    public final ImageView editModeButton;

    public final ImageView backButton;

    public final ImageView removeImageButton;

    public final ImageView selectedImageView;

    public final ConstraintLayout inputLayout;

    public final RelativeLayout examplePanel;

    public final RecyclerView historyList;

    public final RecyclerView exampleList;

    public final TextView cancelEditText;

    public final TextView exampleTab;

    public final TextView deleteButton;

    public final TextView historyTab;

    public final TextView selectAllText;

    public final TextView uploadGuideText;

    public final View keyboardSpacer;

    /**
     * Parameters are positional, with five ImageViews and six TextViews in runs. Swapping
     * historyTab and exampleTab, for example, compiles and flips which field holds which label.
     */
    public DrawingFragmentBinding(RelativeLayout root, AiBoxPicStyleSelectWidget styleSelectWidget, AiBoxPointsView pointsView, ImageView randomPromptButton, View lastCopyToggle, CheckBox lastCopyCheckBox, ConstraintLayout selectedImageLayout, LinearLayout sendButton, EditText promptInput, ImageView uploadImageButton, ImageView editModeButton, ImageView backButton, ImageView removeImageButton, ImageView selectedImageView, ConstraintLayout inputLayout, RelativeLayout examplePanel, RecyclerView historyList, RecyclerView exampleList, TextView cancelEditText, TextView exampleTab, TextView deleteButton, TextView historyTab, TextView selectAllText, TextView uploadGuideText, View keyboardSpacer) {
        this.root = root;
        this.styleSelectWidget = styleSelectWidget;
        this.pointsView = pointsView;
        this.randomPromptButton = randomPromptButton;
        this.lastCopyToggle = lastCopyToggle;
        this.lastCopyCheckBox = lastCopyCheckBox;
        this.selectedImageLayout = selectedImageLayout;
        this.sendButton = sendButton;
        this.promptInput = promptInput;
        this.uploadImageButton = uploadImageButton;
        this.editModeButton = editModeButton;
        this.backButton = backButton;
        this.removeImageButton = removeImageButton;
        this.selectedImageView = selectedImageView;
        this.inputLayout = inputLayout;
        this.examplePanel = examplePanel;
        this.historyList = historyList;
        this.exampleList = exampleList;
        this.cancelEditText = cancelEditText;
        this.exampleTab = exampleTab;
        this.deleteButton = deleteButton;
        this.historyTab = historyTab;
        this.selectAllText = selectAllText;
        this.uploadGuideText = uploadGuideText;
        this.keyboardSpacer = keyboardSpacer;
    }

    public RelativeLayout getRoot() {
        return root;
    }

}
