/* Stand-in for the Alipay SDK's internal error report (its internals are not public): logs the error. */
package reporting;

import android.util.Log;

import track.TrackContext;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(TrackContext trackContext, String category, String name, Throwable error) {
        Log.e(category, name, error);
    }
}
