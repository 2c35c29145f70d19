package picker;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanvanor.basetoolslibrary.photoselect.entity.LocalMedia;

import app.callback.CancelableCallback;
import common.ContextHolder;

/**
 * Sets up a picture/video pick and opens it. The pick is made by the system's document picker
 * through SystemPickerActivity, which copies the chosen files into the app's cache and answers
 * with LocalMedia items (path and realPath are the copies).
 * <p>
 * forResult(callback) gets the items through the callback; a caller that starts
 * SystemPickerActivity itself (startActivityForResult) gets them in the result intent under
 * "extra_result_media". The builder last made is the one SystemPickerActivity reads.
 */
public final class PickerBuilder {

    /** The builder last made; SystemPickerActivity reads its config. */
    static volatile PickerBuilder current;

    public final ContextHolder holder;
    public final PickerConfig config = new PickerConfig();
    /** Told when the pick ends (set by forResult), else null. */
    CancelableCallback<LocalMedia> callback;

    /** chooseMode: 0 pictures and videos, 1 pictures, 2 videos, 3 audio. */
    public PickerBuilder(ContextHolder holder, int chooseMode) {
        this.holder = holder;
        this.config.chooseMode = chooseMode;
        current = this;
    }

    public PickerBuilder setImageEngine(Object engine) {
        config.imageEngine = engine;
        return this;
    }

    public PickerBuilder setMaxSelectNum(int max) {
        config.maxSelectNum = max;
        if (max <= 1) {
            config.selectionMode = 1;
        }
        return this;
    }

    public PickerBuilder setMaxCount(int max) {
        return setMaxSelectNum(max);
    }

    public PickerBuilder setMinSelectNum(int min) {
        config.minSelectNum = min;
        return this;
    }

    public PickerBuilder setMinCount(int min) {
        return setMinSelectNum(min);
    }

    /** 1 one item, 2 several. */
    public PickerBuilder setSelectionMode(int mode) {
        config.selectionMode = mode;
        return this;
    }

    public PickerBuilder setCameraEnabled(boolean enabled) {
        config.cameraEnabled = enabled;
        config.displayCamera = enabled;
        config.isDisplayCamera = enabled;
        return this;
    }

    public PickerBuilder enableSingleReturn() {
        config.singleReturn = true;
        config.isDirectReturn = true;
        return this;
    }

    public PickerBuilder setSingleReturn() {
        return enableSingleReturn();
    }

    public PickerBuilder setDirectReturn(boolean direct) {
        config.isDirectReturn = direct;
        config.singleReturn = direct;
        return this;
    }

    public PickerBuilder setPreviewEnabled(boolean enabled) {
        config.previewEnabled = enabled;
        config.previewImage = enabled;
        config.isPreviewImage = enabled;
        return this;
    }

    public PickerBuilder setEnablePreview(boolean enabled) {
        return setPreviewEnabled(enabled);
    }

    /** The picker's usual look; the system picker has its own, so nothing changes. */
    public PickerBuilder setDefaults() {
        return this;
    }

    public PickerBuilder applyDefaults() {
        return this;
    }

    public PickerBuilder setDefaultStyle() {
        return this;
    }

    /** Opens the pick; the callback hears the chosen items, or onCancel. */
    public void forResult(CancelableCallback<LocalMedia> callback) {
        this.callback = callback;
        current = this;
        Activity activity = holder == null ? null : holder.getActivity();
        if (activity == null) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        activity.startActivity(new Intent(activity, SystemPickerActivity.class));
        activity.overridePendingTransition(config.style.animationStyle().enterAnim, 0);
    }

    /** Opens the pick for an activity result (request code, "extra_result_media" in the answer). */
    public void forResult(int requestCode) {
        current = this;
        this.callback = null;
        Activity activity = holder == null ? null : holder.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SystemPickerActivity.class);
        Fragment fragment = holder.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
