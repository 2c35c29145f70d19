/*
 * A two-tab guide panel: on construction it inflates its layout, checks that each required child
 * view exists, wraps them in a PersonItemBinding and adds the root to itself. Four views of the
 * binding send their clicks to onClick. onClick switches between two states by choosing which
 * image is visible, which of infoLayout and contentLayout is shown, and which text view gets the
 * highlight color. The binding is filled in only at the end of construction, so onClick depends on
 * construction having succeeded.
 */
package com.privatro.libaiperson.widgets;

import com.privatro.libaiperson.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;


import views.ViewFinder;

import common.ContextHolder;

import ui.binding.PersonItemBinding;

public class AiRecordGuideView extends FrameLayout implements View.OnClickListener {

    /**
     * Context returned by ContextHolder.obtain, used both to inflate the layout and to resolve the
     * tab text colors in onClick.
     */
    public final Context context;
    /**
     * Holds the inflated root and the child views; assigned once in initLayout, and construction
     * throws before assignment if any required view is missing.
     */
    public PersonItemBinding binding;

    /**
     * Passes null attributes and style 0 so every constructor path ends in the three-argument one
     * that builds the layout.
     */
    public AiRecordGuideView(Context context) {
        this(context, null);
    }

    public AiRecordGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiRecordGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = (Context) ContextHolder.obtain(context);
        new Handler(Looper.getMainLooper());
        initLayout();
    }

    private void initLayout() {
        // Inflated without attaching (false) so the root can first be checked and wrapped; it is
        // added explicitly with addView once every child has been found.
        View view = LayoutInflater.from(context).inflate(R.layout.ai_record_guide_view_layout, this, false);
        // id always holds the ID being looked up, so when a lookup fails the exception below names
        // exactly that view.
        int id = R.id.container_record_guide;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(id, view);
        if (contentLayout != null) {
            id = R.id.img_image_tab;
            ImageView leftImage = (ImageView) ViewFinder.findChildViewById(id, view);
            if (leftImage != null) {
                id = R.id.img_sound_tab;
                ImageView rightImage = (ImageView) ViewFinder.findChildViewById(id, view);
                if (rightImage != null) {
                    id = R.id.linear_right;
                    // linear_right and linear_wrong must exist in the layout, but they are not
                    // kept in the binding.
                    if (ViewFinder.findChildViewById(id, view) != null) {
                        id = R.id.linear_wrong;
                        if (ViewFinder.findChildViewById(id, view) != null) {
                            id = R.id.ll_image_layout;
                            LinearLayout infoLayout = (LinearLayout) ViewFinder.findChildViewById(id, view);
                            if (infoLayout != null) {
                                id = R.id.tv_guide_image;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(id, view);
                                if (titleView != null) {
                                    id = R.id.tv_guide_sound;
                                    TextView descView = (TextView) ViewFinder.findChildViewById(id, view);
                                    if (descView != null) {
                                        // Casting the root to ConstraintLayout requires the
                                        // layout's top-level element to be one, otherwise a
                                        // ClassCastException is thrown here.
                                        binding = new PersonItemBinding((ConstraintLayout) view, contentLayout,
                                                leftImage, rightImage, infoLayout, titleView, descView);
                                        binding.rightImage.setOnClickListener(this);
                                        binding.leftImage.setOnClickListener(this);
                                        binding.titleView.setOnClickListener(this);
                                        binding.descView.setOnClickListener(this);
                                        addView(binding.rootLayout);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if img_sound_tab is absent, id
        // still equals R.id.img_sound_tab and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onClick(View v) {
        // Tapping rightImage or descView selects the second tab: leftImage becomes INVISIBLE,
        // keeping its space so the row does not shift, while infoLayout is taken out of layout
        // with GONE and contentLayout is shown.
        if (v == binding.rightImage || v == binding.descView) {
            binding.rightImage.setVisibility(View.VISIBLE);
            binding.leftImage.setVisibility(View.INVISIBLE);
            binding.infoLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.descView.setTextColor(ContextCompat.getColor(context, R.color.color_F6F6F6));
            binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_B7B7B7));
        } else if (v == binding.leftImage || v == binding.titleView) {
            binding.rightImage.setVisibility(View.INVISIBLE);
            binding.leftImage.setVisibility(View.VISIBLE);
            binding.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_F6F6F6));
            binding.descView.setTextColor(ContextCompat.getColor(context, R.color.color_B7B7B7));
            binding.infoLayout.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }
}
