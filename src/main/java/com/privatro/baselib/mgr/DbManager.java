package com.privatro.baselib.mgr;

import com.privatro.baselib.db.greendao.DaoSession;

/**
 * Holds the open helper of the app's record database and a session opened on it. The session is
 * opened lazily by its users (see DaoSessions.open) and kept here.
 */
public final class DbManager {
    public static volatile DbManager instance;

    /** The session on the record database, once one was opened. */
    public static DaoSession daoSession;
    /** The same kind of session, under the name some callers keep it by. */
    public static DaoSession database;

    /** The upgrade-aware open helper of the record database. */
    public final DatabaseUpgradeHelper openHelper;
    public final DatabaseUpgradeHelper dbHelper;

    private DbManager() {
        this.openHelper = new DatabaseUpgradeHelper(ActivityFinisher.getInstance().application);
        this.dbHelper = this.openHelper;
    }

    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }
}
