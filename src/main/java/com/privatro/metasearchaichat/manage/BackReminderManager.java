/*
 * Keeps one shared manager for back-navigation and generation popups; showVideoBornReminder builds
 * a fresh video notice for the given activity, stores it in a field and shows it, and the class
 * also acts as the not-saved back popup's listener.
 */
package com.privatro.metasearchaichat.manage;

import android.app.Activity;

import com.privatro.metasearchaichat.pop.PopBackNotSaveReminder;
import com.privatro.metasearchaichat.pop.PopBoardVideoBornReminder;
import com.privatro.metasearchaichat.pop.PopBoardBornReminder;
import com.privatro.metasearchaichat.pop.PopSorryNotFit;

public final class BackReminderManager implements PopBackNotSaveReminder.BackNotSaveListener {

    // 使用volatile关键字确保多线程环境下的可见性
    public volatile static BackReminderManager INSTANCE;

    public PopBoardBornReminder reminder;

    public PopSorryNotFit sorryPopup;

    public PopBoardVideoBornReminder videoBornReminder;

    /**
     * INSTANCE is checked once without the lock and again inside it, so two threads that both pass
     * the first check still create only one instance.
     */
    public static BackReminderManager getInstance(){
        if (INSTANCE == null) {
            synchronized (BackReminderManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BackReminderManager();
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public void onConfirm() {
    }

    /**
     * Tells the user a video is already being made; the notice is kept here while it shows.
     */
    public void showVideoBornReminder(Activity activity) {
        videoBornReminder = new PopBoardVideoBornReminder(activity);
        videoBornReminder.showPopupWindow();
    }
}
