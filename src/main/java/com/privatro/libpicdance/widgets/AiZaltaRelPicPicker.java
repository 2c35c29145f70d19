/*
 * Custom FrameLayout that inflates its picker layout and checks that three child views are
 * present. It then wraps the layout root and the back image in a binding object. The widget is its
 * own click listener, and a click opens AiPicDetailActivity using the context from
 * AppInitializer.getCurrentContext.
 */
package com.privatro.libpicdance.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libpicdance.R;
import com.privatro.metasearchaichat.IApplication;
import com.privatro.metasearchaichat.ui.AiPicDetailActivity;

import views.ViewFinder;

import common.ContextHolder;

import navigation.ActivityNavigator;

import app.app.AppInitializer;

import zaltarel.AiBoxPayTypeContainerBinding;

public class AiZaltaRelPicPicker extends FrameLayout implements View.OnClickListener {

    /**
     * Assigned only when all three required children are found; otherwise the constructor throws,
     * so after construction this field is never null.
     */
    public AiBoxPayTypeContainerBinding binding;

    public AiZaltaRelPicPicker(Context context) {
        this(context, null);
    }

    public AiZaltaRelPicPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiZaltaRelPicPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching, so the root is added by addView only after the checks pass.
        View inflate = LayoutInflater.from((Context) ContextHolder.get(context)).inflate(R.layout.layout_ai_pic_dance_pic_picker, this, false);
        // Bind the required child views; a missing one is reported by its resource name
        int id = R.id.container_func;
        // id is updated before each lookup, so it names the view that failed. For example, if
        // img_back is absent, the first check passes and the message is built with img_back.
        if ((LinearLayout) ViewFinder.findChildViewById(id, inflate) != null) {
            id = R.id.img_back;
            ImageView imgBack = (ImageView) ViewFinder.findChildViewById(id, inflate);
            if (imgBack != null) {
                id = R.id.img_picker_pic;
                if ((ImageView) ViewFinder.findChildViewById(id, inflate) != null) {
                    binding = new AiBoxPayTypeContainerBinding((ConstraintLayout) inflate, imgBack);
                    // The listener is set on the widget itself, not on a child, which is why
                    // onClick compares the view against this.
                    setOnClickListener(this);
                    addView(binding.rootLayout);
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onClick(View v) {
        if (v == this) {
            IApplication application = (IApplication) CustomerServiceHelper.getInstance().listener;
            // The activity is started from AppInitializer's current context, not from this view's
            // context.
            ActivityNavigator.start(AppInitializer.getCurrentContext(), AiPicDetailActivity.class);
        }
    }

}
