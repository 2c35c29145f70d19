/*
 * Tracks one payment-success popup and one payment-error popup, tied to a live activity. A
 * process-wide instance is created lazily with double-checked locking, and every getInstance call
 * resolves the activity again from the given context. When the resolved activity changes, both
 * popups are handed to an ActionRunnable on the main thread and the fields are cleared, so later
 * popups attach to the new activity. Show calls made off the main thread are posted to the
 * main-looper handler. Showing the error popup first dismisses the success popup.
 */
package com.privatro.metasearchaichat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.a1_2;

import app.app.AppInitializer;

import app.callbacks.ActionRunnable;

import com.privatro.metasearchaichat.pop.PopPayCorrect;
import com.privatro.metasearchaichat.pop.PopPayError;

import java.lang.ref.WeakReference;

import tasks.MainThreadCallRunnable;

import razerdp.basepopup.BasePopupWindow;

public final class PopPayHelper {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile PopPayHelper instance;
    /**
     * Held weakly so the helper does not keep a finished activity in memory.
     */
    public WeakReference<Activity> activityRef;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopPayError payErrorPopup;
    public PopPayCorrect payCorrectPopup;

    public PopPayHelper(Context context) {
        updateActivity(context);
    }

    /**
     * The first caller's context builds the instance; later calls only update the tracked
     * activity.
     */
    public static PopPayHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PopPayHelper.class) {
                if (instance == null) {
                    instance = new PopPayHelper(context);
                }
            }
        }
        instance.updateActivity(context);
        return instance;
    }

    /**
     * An activity counts as alive when it is non-null and neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        return (activity == null || activity.isFinishing() || activity.isDestroyed()) ? false : true;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity is found; a context
     * that is not a wrapper ends the search with no activity.
     */
    public final synchronized void updateActivity(Context context) {
        Activity activity = null;
        while (true) {
            if (context instanceof ContextWrapper) {
                if (!(context instanceof Activity)) {
                    Context baseContext = ((ContextWrapper) context).getBaseContext();
                    // A wrapper whose base is itself would otherwise loop forever.
                    if (baseContext == context) {
                        break;
                    } else {
                        context = baseContext;
                    }
                } else {
                    activity = (Activity) context;
                    break;
                }
            } else {
                break;
            }
        }
        // Falls back to the app's current activity when the context yields no live one.
        if (!isActivityAlive(activity)) {
            activity = AppInitializer.getCurrentActivity();
        }
        // If neither activity is alive, the old reference and the popups are kept unchanged.
        if (isActivityAlive(activity)) {
            // Only a different activity swaps state; the popups are taken out of the fields before
            // posting, so the new activity starts with none.
            if ((this.activityRef == null ? null : this.activityRef.get()) != activity) {
                PopPayCorrect payCorrectPopup = this.payCorrectPopup;
                PopPayError payErrorPopup = this.payErrorPopup;
                this.payCorrectPopup = null;
                this.payErrorPopup = null;
                this.handler.post(new ActionRunnable(11, payCorrectPopup, payErrorPopup));
                this.activityRef = new WeakReference<>(activity);
            }
        }
    }

    /**
     * Prefers the current activity and records it; otherwise returns the remembered activity if it
     * is still alive, else null, in which case the show methods do nothing.
     */
    public final Activity resolveActivity() {
        Activity activity = AppInitializer.getCurrentActivity();
        if (isActivityAlive(activity)) {
            updateActivity(activity);
            return activity;
        }
        WeakReference<Activity> weakReference = this.activityRef;
        Activity activity2 = weakReference == null ? null : weakReference.get();
        return isActivityAlive(activity2) ? activity2 : null;
    }

    public final void showCorrectPopup() {
        Activity activity = resolveActivity();
        if (activity == null) {
            return;
        }
        // Off the main thread, the work is posted to the main-looper handler and this call
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.handler.post(new a1_2(this, 16));
            return;
        }
        BasePopupWindow basePopupWindow = this.payCorrectPopup;
        // A success popup that is already showing is left as it is, so repeated calls do not stack
        // popups.
        if (basePopupWindow != null && basePopupWindow.isShowing()) {
            return;
        }
        PopPayCorrect popPayCorrect = new PopPayCorrect(activity);
        this.payCorrectPopup = popPayCorrect;
        popPayCorrect.showPopupWindow();
    }

    /**
     * Does nothing when no success popup is held; otherwise dismisses it and drops the reference.
     */
    public final void dismissCorrectPopup() {
        BasePopupWindow basePopupWindow = this.payCorrectPopup;
        if (basePopupWindow == null) {
            return;
        }
        basePopupWindow.dismiss();
        this.payCorrectPopup = null;
    }

    public final void showErrorPopup(BasePopupWindow.OnDismissListener onDismissListener, PopPayError.ResultListener resultListener) {
        Activity activity = resolveActivity();
        if (activity == null) {
            return;
        }
        // Off the main thread, the call is posted to the main-looper handler together with both
        // listeners.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.handler.post(new MainThreadCallRunnable(this, onDismissListener, resultListener, 3));
            return;
        }
        // Any previous error popup is dismissed before being replaced, so only the newest one is
        // tracked.
        BasePopupWindow basePopupWindow = this.payErrorPopup;
        if (basePopupWindow != null) {
            basePopupWindow.dismiss();
        }
        PopPayError popPayError = new PopPayError(activity);
        this.payErrorPopup = popPayError;
        // onClose only sets a flag, so resultListener.onClose runs after the popup has closed.
        final boolean[] confirmed = {false};
        popPayError.listener = new PopPayError.ResultListener() {
            @Override
            public void onClose() {
                confirmed[0] = true;
            }

            // Cancel is forwarded right away, while close waits for the dismissal.
            @Override
            public void onCancel() {
                PopPayError.ResultListener resultListener2 = resultListener;
                if (resultListener2 != null) {
                    resultListener2.onCancel();
                }
            }
        };
        // Runs on every dismissal. After a close it calls resultListener.onClose; for any other
        // dismissal, cancel included, it calls onDismissListener.
        popPayError.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A newer error popup may already be in the field, and it must not be cleared.
                if (PopPayHelper.this.payErrorPopup == popPayError) {
                    PopPayHelper.this.payErrorPopup = null;
                }
                if (confirmed[0] && resultListener != null) {
                    resultListener.onClose();
                } else if (!confirmed[0] && onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        // The success popup is dismissed so it is not left open beneath the error popup.
        dismissCorrectPopup();
        this.payErrorPopup.showPopupWindow();
    }
}
