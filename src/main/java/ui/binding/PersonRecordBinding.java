/*
 * Groups the 22 views of a person record layout, from preview, seek bar and list to icons and
 * status texts, so code can reach each child through a named field. There is no lookup method;
 * every view is handed to the constructor and stored as is.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.privatro.libaiperson.record.AYPreviewView;
import com.privatro.libaiperson.widgets.CustomSeekBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds views for one person record row; the root layout passed first is its root.
 */
public final class PersonRecordBinding implements ViewBinding {
    /**
     * The outer root from the first argument; getRoot returns this one.
     */
    public final ConstraintLayout rootView;

    public final TextView titleView;

    public final TextView toolbarEndView;

    public final CheckBox checkBox;

    /**
     * A separate ConstraintLayout passed fifth; despite its name it is not the binding root.
     */
    public final ConstraintLayout rootLayout;

    public final LinearLayoutCompat leftContainerView;

    public final LinearLayoutCompat rightContainerView;

    public final ImageView countdownView;

    public final ImageView playView;

    public final ImageView deleteImage;

    public final ImageView moreImage;

    public final ImageView ivSpecialEffectsBg2;

    public final LinearLayoutCompat llRecordEndLayout;

    public final AYPreviewView previewView;

    public final CustomSeekBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView countTextView;

    public final TextView littleTextView;

    public final TextView statusView;

    public final TextView nameView;

    public final TextView views4;

    public final View dividerHeightView;

    /**
     * Arguments are positional and many share a type, seven TextViews and five ImageViews among
     * them, so a swapped pair still compiles and binds the wrong view; keep call sites in exactly
     * this order.
     */
    public PersonRecordBinding(ConstraintLayout v, TextView titleView, TextView toolbarEndView, CheckBox checkBox, ConstraintLayout rootLayout, LinearLayoutCompat leftContainerView, LinearLayoutCompat rightContainerView, ImageView countdownView, ImageView playView, ImageView deleteImage, ImageView moreImage, ImageView ivSpecialEffectsBg2, LinearLayoutCompat llRecordEndLayout, AYPreviewView previewView, CustomSeekBar progressBar, RecyclerView recyclerView, TextView countTextView, TextView littleTextView, TextView statusView, TextView nameView, TextView views4, View dividerHeightView) {
        this.rootView = v;
        this.titleView = titleView;
        this.toolbarEndView = toolbarEndView;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.leftContainerView = leftContainerView;
        this.rightContainerView = rightContainerView;
        this.countdownView = countdownView;
        this.playView = playView;
        this.deleteImage = deleteImage;
        this.moreImage = moreImage;
        this.ivSpecialEffectsBg2 = ivSpecialEffectsBg2;
        this.llRecordEndLayout = llRecordEndLayout;
        this.previewView = previewView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.countTextView = countTextView;
        this.littleTextView = littleTextView;
        this.statusView = statusView;
        this.nameView = nameView;
        this.views4 = views4;
        this.dividerHeightView = dividerHeightView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
