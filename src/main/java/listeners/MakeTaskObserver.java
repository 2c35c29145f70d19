package listeners;

import android.text.TextUtils;
import android.widget.Toast;

import app.aitool.model.AiFeatureTab;

import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.utils.CustomerServiceHelper;
import com.privatro.libaiperson.DallaVoMakeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answer to submitting a talking video: on success the history page of the feature opens, where
 * the video's progress shows; otherwise the server's message is shown.
 */
public final class MakeTaskObserver implements Function1<HttpResult<String>, Unit> {
    public final DallaVoMakeActivity activity;

    public MakeTaskObserver(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(HttpResult<String> result) {
        activity.hideLoading();
        if (result == null || result.code == 0) {
            String message = result == null || TextUtils.isEmpty(result.msg) ? "生成失败，请稍后重试" : result.msg;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }
        CustomerServiceHelper.getInstance().jumpToHistory(AiFeatureTab.AI_PERSON.id);
        return Unit.INSTANCE;
    }
}
