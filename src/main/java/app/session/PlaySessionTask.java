/*
 * A timer task that sends one play_session analytics event on each run. It skips the run while
 * SessionTracker reports no foreground activity or while event config is unset. The event carries
 * the shared session number, which the run then advances.
 */
package app.session;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import events.AnalyticsEvent;
import analytics.Analytics;

public final class PlaySessionTask extends TimerTask {

    @Override
    public final void run() {

        if (SessionTracker.paused) {
            return;
        }

        if (AnalyticsEvent.config == null) {
            return;
        }

        JSONObject payload = new JSONObject();
        try {
            // Post-increment sends the current count and then advances it: with a count of 1 the
            // payload holds 1 and the next run sees 2.
            payload.put("play_session_num", SessionTracker.playSessionCount++);
        } catch (JSONException ignore) {}

        Analytics.INSTANCE.getClass();
        AnalyticsEvent event = new AnalyticsEvent("play_session");
        event.attributes = null;
        event.properties = payload;
        event.send("Convert:PlaySession");
    }

}
