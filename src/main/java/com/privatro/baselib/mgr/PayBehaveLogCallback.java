package com.privatro.baselib.mgr;

import java.io.IOException;

import logging.Logger2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The answer to a payment behaviour report; the report is fire-and-forget, so the result is only
 * logged with the source tag and event it was sent for.
 */
public final class PayBehaveLogCallback implements Callback {

    public final int funTags;
    public final int eventId;

    public PayBehaveLogCallback(int funTags, int eventId) {
        this.funTags = funTags;
        this.eventId = eventId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger2.logError("kpr 支付行为上报失败 fromType=" + funTags + ",eventID=" + eventId + " " + e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Logger2.log("kpr 支付行为上报 fromType=" + funTags + ",eventID=" + eventId + " => " + response.body().string());
    }
}
