package com.privatro.baselib.db;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privatro.baselib.db.greendao.DaoMaster;
import com.privatro.baselib.db.greendao.DaoSession;
import com.privatro.baselib.mgr.DatabaseUpgradeHelper;

/**
 * Opens a greenDAO session on the app's record database.
 */
public final class DaoSessions {

    private DaoSessions() {
    }

    public static DaoSession open(SQLiteDatabase db) {
        return new DaoMaster(db).newSession();
    }

    public static DaoSession open(SQLiteOpenHelper helper) {
        return open(helper.getWritableDatabase());
    }

    /** Opens the database through the upgrade helper of the context's application. */
    public static DaoSession open(Context context) {
        return open(new DatabaseUpgradeHelper((Application) context.getApplicationContext()));
    }
}
