/*
 * Receives the result of one funnel-event GET and logs failure or success together with the stored
 * ID. It also packs the default-enabled Jackson features into an int bit mask and returns it
 * stored in that same ID field.
 */
package com.privatro.baselib.utils;

import java.io.IOException;

import com.fasterxml.jackson.core.util.JacksonFeature;
import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FunnelEventCallback implements Callback {
    public int eventId;


    public FunnelEventCallback(int eventId) {
        this.eventId = eventId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.e("funnelEvent 事件上报失败 -> " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger2.e("devnova funnelEvent 事件上报成功 = " + eventId + "    " + response.body().string());
    }

    /**
     * Each feature's getMask is ORed in when enabledByDefault is true. For masks 1, 2 and 4 with
     * the first and third enabled, the result is 5. An empty array gives 0.
     */
    public static FunnelEventCallback combineFeatureFlags(JacksonFeature[] flags) {
        // More than 31 entries cannot each get a bit in a signed int, so the call throws and names
        // the first entry's class.
        if (flags.length > 31) {
            String flippedName = flags[0].getClass().getName();
            throw new IllegalArgumentException(String.format(
                    "Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)",
                    flippedName, flags.length));
        }
        int flags2 = 0;
        for (JacksonFeature flag : flags) {
            if (flag.enabledByDefault()) {
                flags2 |= flag.getMask();
            }
        }
        return new FunnelEventCallback(flags2);
    }
}
