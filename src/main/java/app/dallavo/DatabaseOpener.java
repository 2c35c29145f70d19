package app.dallavo;

import android.app.Application;
import android.content.Context;

import com.privatro.baselib.mgr.DatabaseUpgradeHelper;

/**
 * Opens the app's record database (greenDAO schema, with its upgrade steps) for a context.
 */
public final class DatabaseOpener {

    private DatabaseOpener() {
    }

    public static DatabaseUpgradeHelper open(Context context) {
        return new DatabaseUpgradeHelper((Application) context.getApplicationContext());
    }
}
