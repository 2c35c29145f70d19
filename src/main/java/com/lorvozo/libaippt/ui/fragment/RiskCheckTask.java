/*
 * Finishes the make-button flow on the UI thread with the fragment and the audit's reported
 * values. A network-error code brings up the retry popup and a null result shows a failure toast.
 * An unflagged result submits the PPT through the view model with the selected template, while a
 * flagged one is parsed as a WarnCheckEntity and its risk words are shown as a single toast.
 */
package com.lorvozo.libaippt.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.utils.DialogUtils;
import com.lorvozo.libaippt.entities.PowerPointTemplateEntity;

import java.util.List;

import app.aitool.model.TaskType;
import app.aitool.model.ResultCode;

import viewmodel.PptViewModel;

public final class RiskCheckTask implements Runnable {
    public final AiPowerPointFragment owner;
    public final int code;
    public final String result;
    public final boolean isRiskCheck;
    public final String inputText;
    public RiskCheckTask(AiPowerPointFragment owner, int code, String result, boolean isRiskCheck, String inputText) {
        this.owner = owner;
        this.code = code;
        this.result = result;
        this.isRiskCheck = isRiskCheck;
        this.inputText = inputText;
    }

    @Override
    public final void run() {
        AiPowerPointFragment owner = this.owner;
        int code = this.code;
        String result = this.result;
        boolean isRiskCheck = this.isRiskCheck;
        String inputText = this.inputText;

        // Loading is hidden first on every path; the submit path shows it again for the next
        // request.
        owner.hideLoading();
        if (code == ResultCode.NetworkError.code) {
            owner.showRemindPopup(TaskType.RiskCheck);
        }
        else {
            if (result == null) {
                Toast.makeText(owner.fragmentActivity, "审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
                return;
            }

            //未命中风险时提交PPT制作
            if (!isRiskCheck) {
                owner.showLoading();

                int index = 0;
                List<PowerPointTemplateEntity.ResultBean> list = owner.templateAdapter.data;
                PptViewModel viewModel = owner.viewModel;
                StringBuilder builder = new StringBuilder();
                // The tab argument is the mode number as text, e.g. contentType 2 gives "2".
                builder.append(owner.contentType);
                String tabName = builder.append("").toString();

                //查找选中的模板，没有选中时使用第一个
                for (index = 0; index < list.size(); index++) {
                    PowerPointTemplateEntity.ResultBean bean = list.get(index);
                    if (bean.isSelectState()) {
                        break;
                    }
                }

                // When index reached the end, no template was selected and the first template's id
                // is used.
                viewModel.submitPpt(result, "1", tabName, index < list.size() ? list.get(index).getTemplateId() : list.get(0).getTemplateId(), inputText);
            }
            else {
                //解析风险描述结果
                WarnCheckEntity res = new Gson().fromJson(result, new TypeToken<WarnCheckEntity>() {}.getType());
                StringBuilder sb = new StringBuilder();

                //审核词列表描述
                if (res.result.riskWords != null && res.result.riskWords.size() > 0) {
                    // Empty words are skipped and the rest are joined with no separator, e.g.
                    // ["a", "", "b"] gives "ab".
                    List<String> words = res.result.riskWords;
                    for (String word : words) {
                        if (TextUtils.isEmpty(word))
                            continue;

                        sb.append(word);
                    }
                }

                DialogUtils.showToastOnUiThread(sb.toString());
            }
        }
    }
}
