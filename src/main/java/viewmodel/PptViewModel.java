package viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.privatro.baselib.net.ApiConstant;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.net.RequestCallback;

import app.adapter.BaseViewModel;
import okhttp3.FormBody;

/**
 * Shared view model of the PPT screen and its fragment: the inspiration prompts, template tags and
 * templates as the server sends them (JSON text), the answer to submitting a PPT idea, and the
 * back-press signal of the host activity.
 */
public final class PptViewModel extends BaseViewModel {
    /** A failed request gives this answer, so the observers fall back to their built-in lists. */
    private static final String FAILED_ANSWER = "{\"code\":0}";

    public final MutableLiveData<String> inspirationList = new MutableLiveData<>();
    public final MutableLiveData<String> tagList = new MutableLiveData<>();
    public final MutableLiveData<String> templateList = new MutableLiveData<>();
    /** The answer to submitPpt; an empty string means the request failed. */
    public final MutableLiveData<String> kindList = new MutableLiveData<>();
    /** Set to true by the host activity on back press or close. */
    public final MutableLiveData<Boolean> backPressed = new MutableLiveData<>();

    public final void requestInspirationList() {
        post(ApiConstant.ai_ppt_inspiration, baseForm(), inspirationList, FAILED_ANSWER);
    }

    public final void requestTemplateTags() {
        post(ApiConstant.ai_ppt_template_tags, baseForm(), tagList, FAILED_ANSWER);
    }

    /** Loads the templates under one tag ("全部" for all of them). */
    public final void fetchTemplates(String tagName) {
        post(ApiConstant.ai_ppt_template, baseForm().add("tag", tagName), templateList, FAILED_ANSWER);
    }

    /**
     * Reports the audited idea with its tab and template; the answer carries the task id the
     * answer screen then follows.
     */
    public final void submitPpt(String content, String type, String tabId, String templateId, String inputText) {
        FormBody.Builder form = baseForm()
                .add(ApiConstant.Params.content, content)
                .add("type", type)
                .add("tabId", tabId)
                .add(ApiConstant.Params.templateId, templateId)
                .add(ApiConstant.Params.idea, inputText);
        post(ApiConstant.ai_ppt_idea_report, form, kindList, "");
    }

    private static FormBody.Builder baseForm() {
        return new FormBody.Builder().add("acsparam", getAcsParam()).add("appCode", "deepai");
    }

    private static void post(String path, FormBody.Builder form, MutableLiveData<String> target, String failed) {
        DataService.postEnqueue(ApiConstant.BASE_URL + path, form.build(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                target.postValue(json);
            }

            @Override
            public void onFailed(String error) {
                target.postValue(failed);
            }
        });
    }
}
