package app.dallavo;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privatro.baselib.mgr.DatabaseUpgradeHelper;

/**
 * Opens the app's record database: an open helper for a context, or the writable database of a
 * helper.
 */
public final class DbHelper {

    private DbHelper() {
    }

    public static DatabaseUpgradeHelper create(Context context) {
        return new DatabaseUpgradeHelper((Application) context.getApplicationContext());
    }

    public static SQLiteDatabase openDatabase(SQLiteOpenHelper helper) {
        return helper.getWritableDatabase();
    }
}
