/*
 * Starts a countdown toward a finish time stored under key 10 in the user's
 * countDownFinishMillisMap, and hands the remaining milliseconds to a CountdownTickTimer that
 * reports each tick, padded by padNumber, to a CountDownCallback. A stored deadline that is still
 * ahead is reused, so repeated calls resume the countdown rather than restart it.
 */
package com.privatro.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privatro.baselib.mgr.UserBean;
import com.privatro.baselib.mgr.UserManage;

import java.util.Locale;
import java.util.Map;

public final class CountDownHelper {
    public static volatile CountDownHelper instance;
    public Context context;
    /**
     * Replaced by each startCountDown call with the newly started timer.
     */
    public CountDownTimer countDownTimer;

    public CountDownHelper(Activity activity) {
        context = (Context) SharedSteps.requireNonNull(activity);
        new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a pattern such as %02d, so padNumber(5, 2) gives "05" and padNumber(7, 3) gives
     * "007"; longer values are not cut, so 123 with 2 digits stays "123".
     */
    public static String padNumber(int num, int numDigits) {
        String pattern = "%0" + numDigits + "d";
        return String.format(Locale.getDefault(), pattern, num);
    }

    public final void startCountDown(CountDownCallback countDownCallback) {
        UserBean userBean = UserManage.getUserBean();

        long now = System.currentTimeMillis();//当前时间
        //计时结束时间
        Map<Integer, Long> countMap = userBean.countDownFinishMillisMap;
        Long finishMillisFromUser = countMap.get(10);
        if (finishMillisFromUser == null) {
            finishMillisFromUser = 0L;
        }
        if (finishMillisFromUser == 0) {
            finishMillisFromUser = now + 10 * 60 * 1000L;
            countMap.put(10, finishMillisFromUser);
        }

        // A missing, zero or past deadline becomes now plus ten minutes, so countDownTime is
        // always positive; a stored finish 90000 ms ahead gives a 90-second countdown.
        if (finishMillisFromUser - now <= 0) {
            finishMillisFromUser = now + 10 * 60 * 1000L;
            countMap.put(10, finishMillisFromUser);
        }

        long countDownTime = finishMillisFromUser - now;//计时剩余时间

        Log.d("devhale", "devhale countDownTime millis => " + countDownTime);

        countDownTimer = new CountdownTickTimer(this, countDownTime, countDownCallback);
        countDownTimer.start();
    }

    public interface CountDownCallback {
        void onTick(String hours, String minutes, String seconds, String milliseconds);

        void onFinish();
    }
}
