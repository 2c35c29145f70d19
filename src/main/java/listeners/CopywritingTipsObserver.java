/*
 * Puts the tip strings from a successful response into the words adapter; the loading view is
 * hidden first, whatever the outcome.
 */
package listeners;

import com.privatro.baselib.net.HttpResult;
import com.privatro.libaiperson.DallaVoMakeActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the official copywriting tips of DallaVoMakeActivity; a failed request leaves the list
 * empty.
 */
public final class CopywritingTipsObserver implements Function1<HttpResult<List<String>>, Unit> {
    public final DallaVoMakeActivity activity;

    public CopywritingTipsObserver(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(HttpResult<List<String>> result) {
        activity.hideLoading();
        // A null response, code 0 or a null list returns without touching the adapter, so its
        // earlier items stay.
        if (result == null || result.code == 0 || result.result == null) {
            return Unit.INSTANCE;
        }
        // A fresh copy, so the adapter does not share the response's list.
        activity.getRvWordsAdapter().setItems(new ArrayList<>(result.result));
        return Unit.INSTANCE;
    }
}
