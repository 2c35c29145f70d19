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
    public final ConstraintLayout rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final CheckBox checkBox;

    public final ConstraintLayout rootLayout;

    public final LinearLayoutCompat leftContainer;

    public final LinearLayoutCompat rightContainer;

    public final ImageView coverImage;

    public final ImageView playImage;

    public final ImageView deleteImage;

    public final ImageView moreImage;

    public final ImageView shareImage;

    public final LinearLayoutCompat actionContainer;

    public final AYPreviewView previewView;

    public final CustomSeekBar seekBar;

    public final RecyclerView recyclerView;

    public final TextView timeView;

    public final TextView durationView;

    public final TextView statusView;

    public final TextView nameView;

    public final TextView labelView;

    public final View divider;

    /**
     * Only the 21 child views are kept, so callers needing the root must keep their own reference
     * to it.
     */
    public PersonRecordBinding(ConstraintLayout v, TextView titleView, TextView subtitleView, CheckBox checkBox, ConstraintLayout rootLayout, LinearLayoutCompat leftContainer, LinearLayoutCompat rightContainer, ImageView coverImage, ImageView playImage, ImageView deleteImage, ImageView moreImage, ImageView shareImage, LinearLayoutCompat actionContainer, AYPreviewView previewView, CustomSeekBar seekBar, RecyclerView recyclerView, TextView timeView, TextView durationView, TextView statusView, TextView nameView, TextView labelView, View divider) {
        this.rootView = v;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.coverImage = coverImage;
        this.playImage = playImage;
        this.deleteImage = deleteImage;
        this.moreImage = moreImage;
        this.shareImage = shareImage;
        this.actionContainer = actionContainer;
        this.previewView = previewView;
        this.seekBar = seekBar;
        this.recyclerView = recyclerView;
        this.timeView = timeView;
        this.durationView = durationView;
        this.statusView = statusView;
        this.nameView = nameView;
        this.labelView = labelView;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
