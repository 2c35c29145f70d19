/*
 * Handles the play screen's request response. An empty response shows a network toast, and code 1
 * finishes the activity with RESULT_OK. Any other code shows the server's msg if one is present.
 */
package ui.zaltarel.listeners;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privatro.libpicdance.ui.AiZaltaRelPlayActivity;

/**
 * 播放结果观察者，处理请求结果反馈。
 */
public final class PlayResultObserver implements Observer<String> {
    public final AiZaltaRelPlayActivity activity;

    public PlayResultObserver(AiZaltaRelPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String response) {

        if (TextUtils.isEmpty(response)) {
            Toast.makeText(activity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject result = JSON.parseObject(response);
            // 判断返回代码是否为1
            Integer code = result.getInteger("code");
            // code is read as an Integer and unboxed, so the response must contain a code field.
            if (code.intValue() == 1) {
                // 设置结果码，finish当前Activity
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                // 不为1，解析错误信息
                String errorMsg = result.getString("msg");
                // An empty or missing msg ends the failure with no visible message.
                if (!TextUtils.isEmpty(errorMsg)) {
                    // 使用 Toast 显示错误信息
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
