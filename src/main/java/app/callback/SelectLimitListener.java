package app.callback;

import android.content.Context;

import picker.PickerConfig;

/**
 * Asked when a pick breaks a count limit (limitType: 5 too few pictures, 7 too few videos, 12 too
 * few audio files); true means it has told the user.
 */
public interface SelectLimitListener {
    boolean onCheck(Context context, PickerConfig config, int limitType);
}
