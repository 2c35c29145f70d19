/*
 * Reads a streamed chat response line by line as an OkHttp Callback and reports each parsed chunk
 * or error to the presenter's view, always passing back the same history list. Lines containing
 * "data:" are parsed into AiBaiduChatStreamResult and reported as Success. Other non-empty lines
 * are read as JSON carrying an error_code, reported as Failure and sent to UserManage.reportLog.
 * Request failures and read errors reach the view as Failure or NetworkError. The view is read
 * from the presenter at each report, so a missing view suppresses callbacks while reading
 * continues.
 */
package com.lorvozo.libaippt.mgr;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.privatro.baselib.entities.AiBaiduChatStreamResult;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.Contact;

import app.aitool.model.ResultCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.AppGlobals;
import json.JsonHelper;
import json.JsonParser;
import tasks.MainThreadTask;

public final class AiChatManage$1
    implements Callback
{
    public final AiChatPresenter presenter;
    public final List history;
    public final JsonParser gson;

    public AiChatManage$1(AiChatPresenter presenter, List history, JsonParser gson)
    {
        this.presenter = presenter;
        this.history = history;
        this.gson = gson;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        Log.d("wdc", "onFailure");
        e.printStackTrace();
        Contact.AiAnswerDataView view = presenter.view;
        if (view != null) {
            view.onAiAnswerResult(ResultCode.Failure.code, null, "", e.toString(), history);
        }
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        Log.d("wdc", "onResponse");
        ResponseBody body = response.body();
        // With a null body nothing is read or reported, so the view gets no callback for this
        // response.
        if (body != null)
        {
            try (BufferedReader reader = new BufferedReader(body.charStream()))
            {
                for (;;)
                {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Blank lines, such as separators between streamed events, are skipped.
                    if (!TextUtils.isEmpty(line)) {
                        if (line.contains("data:"))
                        {
                            // Cuts after the first colon, so data: {"result":"Hi"} yields
                            // {"result":"Hi"}.
                            String data = line.substring(line.indexOf(":") + 1).trim();
                            AiBaiduChatStreamResult result = (AiBaiduChatStreamResult)gson.fromJson(data, new AiChatManage$1$1().getType());
                            Contact.AiAnswerDataView view = presenter.view;
                            if (view != null) {
                                view.onAiAnswerResult(ResultCode.Success.code, result, result.result, "返回成功", history);
                            }
                        }
                        else
                        {
                            // Lines without a "data:" prefix carry an error payload
                            int errorCode = JsonHelper.parse(line).getInt("error_code");
                            Contact.AiAnswerDataView view = presenter.view;
                            // Error codes 18 and 336501 also post MainThreadTask(this, 13) to the
                            // view context's main executor before reporting, while any other code
                            // only reports; both paths report the same Failure.
                            if ((errorCode != 18) && (errorCode != 336501)) {
                                if (view != null) {
                                    view.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", history);
                                }
                            } else if (view != null)
                            {
                                ContextCompat.getMainExecutor(view.getViewContext()).execute(new MainThreadTask(this, 13));
                                presenter.view.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", history);
                            }
                            // Runs whether or not a view is attached, sending the raw line.
                            UserManage.reportLog(AppGlobals.context, "baidubce", "&msg=" + line);
                        }
                    }
                }
            }
            catch (IOException e)
            {
                Log.d("wdc", "responseBody.charStream()" + e.getMessage());
                e.printStackTrace();
                Contact.AiAnswerDataView view = presenter.view;
                if (view != null) {
                    // An exception with no message counts as another read error. A "stream was reset:
                    // CANCEL" reset is reported as Failure; any other read error is reported as
                    // NetworkError.
                    if (e.getMessage() != null && e.getMessage().contains("stream was reset: CANCEL")) {
                        presenter.view.onAiAnswerResult(ResultCode.Failure.code, null, "", "返回失败", history);
                    } else {
                        view.onAiAnswerResult(ResultCode.NetworkError.code, null, "", "返回失败", history);
                    }
                }
            }
            // Reached after both end of stream and a handled read error.
            body.close();
        }
    }
}
