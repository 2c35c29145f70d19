package androidx.recyclerview.widget;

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
public final class b_2 {

    private b_2() {
    }

    public static DaoSession e(SQLiteDatabase db) {
        return new DaoMaster(db).newSession();
    }

    public static DaoSession e(SQLiteOpenHelper helper) {
        return e(helper.getWritableDatabase());
    }

    /** Opens the database through the upgrade helper of the context's application. */
    public static DaoSession e(Context context) {
        return e(new DatabaseUpgradeHelper((Application) context.getApplicationContext()));
    }
}
