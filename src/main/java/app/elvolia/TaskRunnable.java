/*
 * Bundles two unrelated deferred jobs into one Runnable chosen by kind. Kind 0 applies a rename or
 * delete result to PowerPointWebActivity through a PptDownloadCallback; every other kind hands an
 * HTML element back to the flexmark converter context. The four Object fields are cast to
 * different types in each branch, so callers must fill them with exactly what the chosen branch
 * expects.
 */
package app.elvolia;

import android.app.Activity;
import android.widget.Toast;

import com.lorvozo.libaippt.ui.PowerPointWebActivity;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

import org.jsoup.nodes.Element;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;   // 持有的源对象（renderer / callback）
    public final Object body;     // 持有的 body 结果或组件

    public final Object action;   // 操作标识或上下文
    public final Object extra;    // 节点或名称

    /**
     * For kind 0, pass the callback, the response body, the action flag and the new name, in that
     * order.
     */
    public TaskRunnable(Object target, Object body, Object action, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.body = body;
        this.action = action;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: { // 重命名/删除请求的结果
                final PptDownloadCallback callback = (PptDownloadCallback) target;
                final String responseBody = (String) body;
                final String action = (String) this.action;
                final String newName = (String) extra;

                // Loading is hidden before parsing, so every outcome clears it.
                callback.activity.hideLoading();
                try {
                    // Success is a JSON body whose integer "code" equals 1. For example, action
                    // "1" with name "Q3" sets pptName and the title to "Q3" and marks resultOk,
                    // while any other action sets RESULT_OK and finishes the activity.
                    int code = new JSONObject(responseBody).getInt("code");
                    if (code == 1) {
                        if (action.equals("1")) {
                            PowerPointWebActivity activity = callback.activity;
                            activity.pptName = newName;
                            activity.binding.titleText.setText(newName);
                            callback.activity.resultOk = true;
                        } else {
                            callback.activity.setResult(Activity.RESULT_OK);
                            callback.activity.finish();
                        }
                    } else {
                        String msg = action.equals("1") ? "修改名称失败，请稍后重试" : "删除失败，请稍后重试";
                        Toast.makeText(callback.activity, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    String msg = action.equals("1") ? "修改名称失败，请稍后重试" : "删除失败，请稍后重试";
                    Toast.makeText(callback.activity, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: { // 兜底
                // Any kind other than 0 lands here. body, target and extra must hold a writer, a
                // renderer and a jsoup Element, and action must hold the context, or these casts
                // throw ClassCastException.
                final HtmlMarkdownWriter markdown = (HtmlMarkdownWriter) body;
                final HtmlConverterCoreNodeRenderer renderer = (HtmlConverterCoreNodeRenderer) target;
                final Element html = (Element) extra;
                // The element goes back to the converter's own rendering.
                ((HtmlNodeConverterContext) action).delegateRender();
                break;
            }
        }
    }
}
