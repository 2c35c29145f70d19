/*
 * Offers a choice between an abbreviation option and a no-abbreviation option in a popup over a
 * transparent background. Tapping either option shows that option's check mark and hides the other
 * one. When a listener is set, the tap is also reported through
 * AbbreviatedToggleListener.onToggleChanged. The index fields are read at click time, so callers
 * set abbreviationIndex, noAbbreviationIndex and listener before the user taps.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.R;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.ui.AbbreviatedToggleListener;

import common.ContextHolder;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

public class PopAbbreviatedContextTool extends BasePopupWindow implements View.OnClickListener{

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_abbreviation_context_tool);
    }

    public View rootView;

    public View abbreviationCheck, noAbbreviationCheck;
    public HashMap<String, Integer> indexMap;
    public ConstraintLayout abbreviationOption, noAbbreviationOption;
    /**
     * Typed as the empty AbbreviationListener but cast to AbbreviatedToggleListener on every
     * click, so the object assigned here must implement both interfaces.
     */
    public AbbreviationListener listener;

    public int abbreviationIndex, noAbbreviationIndex;
    public AiBoxPointsView abbreviationBoxPoints, noAbbreviationBoxPoints;

    public PopAbbreviatedContextTool(Context context) {
        super(context);
        ContextHolder.checkNotNull(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));

        setContentView(onCreateContentView());
    }

    @Override
    public final void onViewCreated(View contentView) {
        rootView = contentView;
        RelativeLayout animationLayout =
                rootView.findViewById(R.id.rl_animation_layout);

        abbreviationCheck = rootView.findViewById(R.id.view_check_abbreviation_item);
        noAbbreviationCheck = rootView.findViewById(R.id.view_check_no_abbreviation_item);
        abbreviationOption = rootView.findViewById(R.id.chose_abbreviation);
        noAbbreviationOption = rootView.findViewById(R.id.chose_no_abbreviation);

        abbreviationBoxPoints = rootView.findViewById(R.id.ai_box_simple_points);
        noAbbreviationBoxPoints = rootView.findViewById(R.id.ai_no_abbreviation_box_points);

        // Clicks are caught on the whole option rows rather than on the check views, so onClick
        // compares the clicked view against these two layouts.
        abbreviationOption.setOnClickListener(this);
        noAbbreviationOption.setOnClickListener(this);

    }


    @Override
    public final void onClick(View v) {

        // Only one check mark is ever visible after a tap, because each branch shows its own mark
        // and hides the other.
        if (v == abbreviationOption) {
            abbreviationCheck.setVisibility(View.VISIBLE);
            noAbbreviationCheck.setVisibility(View.GONE);
            // Choosing abbreviation sends noAbbreviationIndex with true; the other branch sends
            // abbreviationIndex with false.
            if (listener != null) ((AbbreviatedToggleListener) listener).onToggleChanged(noAbbreviationIndex, true);
        } else if (v == noAbbreviationOption) {
            noAbbreviationCheck.setVisibility(View.VISIBLE);
            abbreviationCheck.setVisibility(View.GONE);
            if (listener != null) ((AbbreviatedToggleListener) listener).onToggleChanged(abbreviationIndex, false);
        }

    }

    public interface AbbreviationListener {
    }
}
