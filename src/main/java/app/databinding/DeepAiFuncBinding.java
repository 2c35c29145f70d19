/*
 * Binds two different layouts with one class. Each constructor fills both sets of field names, so
 * code written for either page can read the same object. inflate always leads to bind and the
 * LinearLayout constructor, so a binding for the photo layout has to be built by calling the
 * ConstraintLayout constructor directly. getRoot returns whichever root was passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.privatro.metasearchaichat.R;
import z2.a_2;

/**
 * Views of layout/activity_deep_ai_func.xml.
 */
public final class DeepAiFuncBinding implements a_2 {

    /**
     * Typed ViewGroup because it holds a LinearLayout on the deep AI page and a ConstraintLayout
     * on the photo page.
     */
    public final ViewGroup rootView;

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final ImageView ivAction;

    public final FrameLayout flContainer;

    /*
     * The photo page (layout/activity_show_photo.xml) binds the same class: its back, edit and
     * confirm views stand in ivBack, ivAction and tvTitle as well; flContainer is null there, and
     * imgDetail and space are null on the deep AI page.
     */
    public final ImageView imgBack;

    public final ImageView imgDetail;

    public final ImageView imgEdit;

    public final Space space;

    public final TextView tvSureBtn;

    /**
     * The deep AI page's views are copied into the photo-page names as well (back to imgBack,
     * action to imgEdit, title to tvSureBtn). Only imgDetail and space are left null.
     */
    public DeepAiFuncBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, ImageView ivAction, FrameLayout flContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.ivAction = ivAction;
        this.flContainer = flContainer;
        this.imgBack = ivBack;
        this.imgDetail = null;
        this.imgEdit = ivAction;
        this.space = null;
        this.tvSureBtn = tvTitle;
    }

    /**
     * The reverse mapping: the photo views also fill ivBack, tvTitle and ivAction. flContainer
     * stays null, so code touching it must first know it is on the deep AI page.
     */
    public DeepAiFuncBinding(ConstraintLayout rootView, ImageView imgBack, ImageView imgDetail, ImageView imgEdit, Space space, TextView tvSureBtn) {
        this.rootView = rootView;
        this.ivBack = imgBack;
        this.tvTitle = tvSureBtn;
        this.ivAction = imgEdit;
        this.flContainer = null;
        this.imgBack = imgBack;
        this.imgDetail = imgDetail;
        this.imgEdit = imgEdit;
        this.space = space;
        this.tvSureBtn = tvSureBtn;
    }

    public ViewGroup getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    public static DeepAiFuncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated detached and added by hand when attachToParent is true, so a
     * null parent with true throws NullPointerException at addView.
     */
    public static DeepAiFuncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_deep_ai_func, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast to LinearLayout, so binding a ConstraintLayout root throws
     * ClassCastException. The findViewById results go unchecked, and an id absent from the layout
     * leaves its field null.
     */
    public static DeepAiFuncBinding bind(View rootView) {
        ImageView ivBack = rootView.findViewById(R.id.iv_back);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        ImageView ivAction = rootView.findViewById(R.id.iv_action);
        FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
        return new DeepAiFuncBinding((LinearLayout) rootView, ivBack, tvTitle, ivAction, flContainer);
    }

}
