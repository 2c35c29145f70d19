package base;

import android.util.Log;

import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;

import org.json.JSONObject;

import app.adapter.BaseObserver;

/**
 * Daily sign-in points result: the sign time is stored only on success, so a failed request leaves
 * the earlier time and the next launch tries again.
 */
public final class SignObserver extends BaseObserver<HttpResult<JSONObject>> {

    public SignObserver() {
        super(null);
    }

    @Override
    public final void onSuccess(HttpResult<JSONObject> result) {
        Log.d("qrt", "signGivePoints=" + result.result);
        UserManage.getUserBean().signGivePointsTimeMillis = System.currentTimeMillis();
        UserManage.saveUserBean();
    }

    @Override
    public final void onFail(String message) {
        Log.d("qrt", "signGivePoints_onFail=" + message);
    }
}
