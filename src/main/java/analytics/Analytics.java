package analytics;

import android.content.Context;

/**
 * Usage analytics entry, started once the user has agreed to the protocol. This build reports no
 * usage statistics: init only records that setup has run and for which application.
 */
public final class Analytics {

    public static final Analytics INSTANCE = new Analytics();

    public static volatile Context appContext;

    private Analytics() {
    }

    public static void init(Context context, Object host) {
        appContext = context.getApplicationContext();
    }
}
