/*
 * Inflates the script card layout, checks that it contains the script text view, and adds the card
 * as this frame's child, with no further behaviour.
 */
package com.privatro.baselib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.privatro.baselib.R;

import views.ViewFinder;

import common.ContextHolder;

public class AiBoxScriptContentView extends FrameLayout {

    public AiBoxScriptContentView(@NonNull Context context) {
        this(context, null);
    }

    public AiBoxScriptContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiBoxScriptContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        context = ContextHolder.resolve(context);

        // Inflated without attaching, so the addView at the end is what puts the card into this
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ai_box_script_content_view, this, false);
        CardView cardView = (CardView) view;

        // The text view is not kept; the check only makes a layout missing this id fail at
        // construction, with the resource name in the message.
        final TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_script_content, view);
        if (textView == null) {
            String missingId = view.getResources().getResourceName(R.id.tv_script_content);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        addView(cardView);
    }
}
