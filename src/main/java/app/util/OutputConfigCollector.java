/*
 * Adds one entry to outList for a capture callback: an ExecutorProvider contributes its own
 * captureCallback, while other callbacks are wrapped in a new DeviceIdProvider.
 */
package app.util;

import java.util.ArrayList;

import app.impl.CaptureCallback;
import app.impl.ComboCaptureCallback;

public final class OutputConfigCollector {
    public static void addSurface(CaptureCallback callback, ArrayList outList) {
        if (callback instanceof ComboCaptureCallback) {
            ((ComboCaptureCallback) callback).getClass();
            throw null;
        }
        if (callback instanceof ExecutorProvider) {
            outList.add(((ExecutorProvider) callback).captureCallback);
        } else {
            outList.add(new DeviceIdProvider(callback));
        }
    }
}
