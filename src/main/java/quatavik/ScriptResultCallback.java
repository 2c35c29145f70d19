/*
 * Receives the remote text audit for ScriptMakeDialog and caches the verdict and the audited text
 * on the dialog. It then posts a task if the text was flagged, or otherwise submits and dismisses.
 */
package quatavik;

import com.google.android.material.search.g_2;

import app.download.StatusReporter;

public final class ScriptResultCallback extends StatusReporter {

    public final ScriptMakeDialog owner;

    public ScriptResultCallback(ScriptMakeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void reportNotice(String text, boolean result) {
        owner.loadingView.post(new androidx.activity.d_2(owner,8));
        owner.violated = result;
        owner.lastCheckedText = text;
        if (result) {
            owner.loadingView.post(new g_2(this,4));
        } else {
            owner.submit();
            owner.dismiss();
        }
    }
}
