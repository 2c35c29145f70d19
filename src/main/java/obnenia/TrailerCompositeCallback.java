/*
 * Receives the result of a re-composition request for the trailer activity. On failure it hands
 * the error code to a UI-thread task that may show a toast and re-enables the tip view. On success
 * it opens history on the AI trailer tab and closes the activity.
 */
package obnenia;

import com.privatro.baselib.net.Contact;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.metasearchaichat.ui.boardchange.trailer.AiChangeTrailerBoardListActivity;

import logging.Logger2;

import app.aitool.model.AiFeatureTab;

public final class TrailerCompositeCallback implements Contact.CompositeVideoCallBack {
        public final AiChangeTrailerBoardListActivity activity;

        public TrailerCompositeCallback(AiChangeTrailerBoardListActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFailure(int errorCode) {
            // View work goes through runOnUiThread with kind 0, which is the failure branch of
            // RenditionGuideRunnable.
            activity.runOnUiThread(new RenditionGuideRunnable(errorCode, this, 0));
            Logger2.error("重新合成请求发起失败");
            
        }

        @Override
        public final void onSuccess(String s) {
            Logger2.info("重新合成请求发起成功");
            CustomerServiceHelper.getInstance().jumpToHistory(
                    AiFeatureTab.AI_TRAILER.id
            );
            activity.finish();
        }
    }
