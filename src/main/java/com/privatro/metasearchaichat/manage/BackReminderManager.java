package com.privatro.metasearchaichat.manage;

import com.privatro.metasearchaichat.pop.PopBackNotSaveReminder;
import com.privatro.metasearchaichat.pop.PopBoardBornReminder;
import com.privatro.metasearchaichat.pop.PopSorryNotFit;

public final class BackReminderManager implements PopBackNotSaveReminder.BackNotSaveListener {

    // 使用volatile关键字确保多线程环境下的可见性
    public volatile static BackReminderManager INSTANCE;

    public PopBoardBornReminder boardBornPop;

    public PopSorryNotFit sorryPop;

    /**
     * Lazily created singleton using double-checked locking; the popup fields stay null until
     * assigned.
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
}
