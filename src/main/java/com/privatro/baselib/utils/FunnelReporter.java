package com.privatro.baselib.utils;

/**
 * The funnel-event reporter under the name most callers use: EventUtils's funnel ids,
 * FunnelEventRef and reportFunnelStep are reached through it, and it is the one instance that
 * EventUtils.getInstance() makes.
 */
public final class FunnelReporter extends EventUtils {

    /*
     * Funnels named by feature. No events are listed for them in eventIdsByFunnel, so steps
     * reported on them are not sent (reportFunnelStep returns when a funnel has no entry).
     */
    public static String chatFunnelId = "chat";
    public static String drawingFunnelId = "drawing";
    public static String imgVideoFunnelId = "imgVideo";
    public static String muscleFunnelId = "muscle";
    public static String personFunnelId = "person";
    public static String dallaVoFunnelId = "dallaVo";
    public static String pptFileFunnelId = "pptFile";
    public static String ralriTraFunnelId = "ralriTra";
    public static String subscribeFunnelId = "subscribe";
    public static String videoFunnelId = "video";
    public static String zaltaRelFunnelId = "zaltaRel";
    public static String REALLY_TIME_ALGORITHM_LOAD_PAGE_READY_FUNNEL_34 = "loadPageReady34";

    /** The chat input's funnels (its ids are not known from the code; named here). */
    public static String inputEvent = "input";
    public static String inputChangeEvent = "inputChange";

    FunnelReporter() {
    }

    /** The one reporter, made on first use. */
    public static FunnelReporter getInstance() {
        return (FunnelReporter) EventUtils.getInstance();
    }

    /** Reports step eventIndex of the funnel funnelId (as reportFunnelStep). */
    public void reportEvent(int eventIndex, String funnelId) {
        reportFunnelStep(eventIndex, funnelId);
    }

    /** Reports step eventIndex of the funnel funnelId (as reportFunnelStep). */
    public void report(int eventIndex, String funnelId) {
        reportFunnelStep(eventIndex, funnelId);
    }
}
