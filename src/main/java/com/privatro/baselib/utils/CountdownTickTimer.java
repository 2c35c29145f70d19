/*
 * A CountDownTimer that splits the remaining milliseconds into hours, minutes, seconds and
 * milliseconds, passes them as zero-padded strings to the CountDownHelper callback on every tick,
 * and forwards onFinish to it.
 */
package com.privatro.baselib.utils;

import android.os.CountDownTimer;

import java.util.Locale;

public final class CountdownTickTimer extends CountDownTimer {
    public final int interval;
    public final CountDownHelper.CountDownCallback callback;
    public final CountDownHelper owner;

    public CountdownTickTimer(CountDownHelper countDownHelper, long millisInFuture, CountDownHelper.CountDownCallback countDownCallback) {
        // A 1 ms tick interval asks for a tick every millisecond, so ticks arrive as fast as the
        // timer's handler delivers them.
        super(millisInFuture, 1);
        this.owner = countDownHelper;
        this.interval = 1000;
        this.callback = countDownCallback;
    }

    @Override
    public final void onFinish() {
        callback.onFinish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // For 3725042 ms this gives hours 1, minutes 62 % 60 = 2, seconds 3725 % 60 = 5 and millis
        // 42, sent as "01", "02", "05", "042"; hours are not wrapped.
        int hours = (int) (millisUntilFinished / 3600000);
        int minutes = (int) ((millisUntilFinished / 60000) % 60);
        int seconds = (int) ((millisUntilFinished / 1000) % 60);
        int millis = (int) (millisUntilFinished % 1000);
        String.format(Locale.getDefault(), "%02d:%02d:%03d", Integer.valueOf(minutes), Integer.valueOf(seconds), Integer.valueOf(millis));
        if (this.interval == 1000) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d:%03d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds), Integer.valueOf(millis));
        }
        this.callback.onTick(CountDownHelper.padNumber(hours, 2), CountDownHelper.padNumber(minutes, 2), CountDownHelper.padNumber(seconds, 2), CountDownHelper.padNumber(millis, 3));
    }
}
