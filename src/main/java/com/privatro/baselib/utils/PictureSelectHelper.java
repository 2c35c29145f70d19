package com.privatro.baselib.utils;

import android.content.Context;

import app.callback.SelectLimitListener;
import picker.PickerBuilder;
import picker.PickerConfig;

/**
 * The trailer pages' way into the picture/video picker; the work is PictureResultLauncher's.
 */
public final class PictureSelectHelper {

    private PictureSelectHelper() {
    }

    /** Opens the picker for request code 188 (see PictureResultLauncher.startPictureSelector). */
    public static void startPictureSelector(PickerBuilder builder) {
        PictureResultLauncher.startPictureSelector(builder);
    }

    /** Opens the picker for the trailer's material (see PictureResultLauncher.openTrailerSelector). */
    public static void openTrailerSelector(Context context) {
        PictureResultLauncher.openTrailerSelector(context);
    }

    /** Tells the user when fewer pictures, videos or audio files than allowed were chosen. */
    public static final class TrailerSelectLimitChecker implements SelectLimitListener {
        @Override
        public boolean onCheck(Context context, PickerConfig config, int limitType) {
            if (limitType == 5) {
                android.widget.Toast.makeText(context, "图片最少不能低于0张", android.widget.Toast.LENGTH_SHORT).show();
                return true;
            }
            if (limitType == 7) {
                android.widget.Toast.makeText(context, "视频最少不能低于0个", android.widget.Toast.LENGTH_SHORT).show();
                return true;
            }
            if (limitType == 12) {
                android.widget.Toast.makeText(context, "音频最少不能低于0个", android.widget.Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }
    }
}
