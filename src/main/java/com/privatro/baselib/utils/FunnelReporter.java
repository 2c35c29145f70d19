package com.privatro.baselib.utils;

/**
 * The funnel-event reporter under the name most callers use: EventUtils's funnel ids,
 * FunnelEventRef, getInstance() and reportFunnelStep are reached through it.
 */
public final class FunnelReporter extends EventUtils {

    private FunnelReporter() {
    }
}
