/*
 * Handles, on the UI thread, the result of a text audit of either the song name or the lyrics, and
 * decides what the lyrics screen does next. The activity's AnswerCallback builds it with the
 * audit's code, JSON result, audit type and risk-check flag. run stops early on a network error or
 * a null result. Otherwise it parses the JSON, shows any risk words, and then either starts the
 * task, reports the lyrics, or clicks the generate button again.
 */
package com.privatro.libaimusic;

import android.text.TextUtils;
import android.widget.Toast;

import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.AppConfig;
import com.privatro.baselib.utils.DialogUtils;

import json.JsonParser;

import types.AuditType;
import app.aitool.model.TaskType;
import app.aitool.model.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class AuditResultRunnable
        implements Runnable
{
    public final int resultCode;
    public final String resultText;
    public final int taskType;
    public final boolean isRiskCheck;
    public final BeltaRaScriptAnswerActivity.AnswerCallback owner;

    public AuditResultRunnable(
            BeltaRaScriptAnswerActivity.AnswerCallback callback,
    int code,
    String text,
    int type,
    boolean riskCheck)
    {
        owner = callback;
        resultCode = code;
        resultText = text;
        taskType = type;
        isRiskCheck = riskCheck;
    }

    @Override
    public final void run() {
        // A network error hides the loader and offers the network prompt without parsing anything.
        if (this.resultCode == ResultCode.NetworkError.code) {
            owner.activity.hideLoading();
            owner.activity.showNetworkRemind(TaskType.RiskCheck);
            return;
        }

        // A null result counts as a failed audit, and the toast names the song name or the lyrics
        // according to the audit type.
        if (resultText == null) {
            owner.activity.hideLoading();
            Toast.makeText(owner.activity, taskType == AuditType.BeltaRaName.id ? "歌曲名称审核失败，请稍后重试" : "歌词内容审核失败，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The anonymous TypeToken subclass keeps the generic type WarnCheckEntity so the parser
        // can build the entity.
        WarnCheckEntity entity = new JsonParser().fromJson(this.resultText, new WarnCheckTypeToken().getType());
        if ((this.isRiskCheck)) {
            //风控检测,弹出提示
            owner.activity.hideLoading();
            List<String> riskWords = new ArrayList<>();
            // An entry may hold several words joined by commas, so entries are split and flattened
            // and empty ones skipped: ["a,b", "b", ""] becomes [a, b, b].
            if (entity.result.riskWords != null && entity.result.riskWords.size() > 0) {
                for (String riskWord : entity.result.riskWords) {
                    if (TextUtils.isEmpty(riskWord)) continue;
                    if (riskWord.contains(",")) {
                        String[] split = riskWord.split(",");
                        riskWords.addAll(Arrays.asList(split));
                    } else {
                        riskWords.add(riskWord);
                    }
                }
            }
            // The HashSet drops duplicates, so [a, b, b] becomes two words in no fixed order,
            // which are then joined with commas and no trailing comma.
            List<String> list = new ArrayList<>(new HashSet<>(riskWords));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    sb.append(list.get(i));
                } else {
                    sb.append(list.get(i)).append(",");
                }
            }
            DialogUtils.showToastOnUiThread(sb.toString());
            // With the switch on, a risk hit ends here and no task is started.
            if (UserManage.isTgSwitchOn()) {
                return;//中止合成方法调用
            }
        }

        // A passed lyrics audit starts the task when the switch is on, and otherwise reports the
        // script as a user click.
        if (this.taskType == AuditType.BeltaRaWords.id) {
            if (UserManage.isTgSwitchOn()) {
                owner.activity.startMajorTask(true);
                return;
            }
            owner.activity.musicPresenter.reportScript(true, this.resultText, isRiskCheck ? 3 : 1,
                    AppConfig.urlEncode(owner.activity.getInspirationText()), owner.activity.getSongWordsContent(), owner.activity.lastSongWords);
        } else {
            // A passed name audit stores the name as the last checked one and clicks generate
            // again; onClick then sees the name unchanged and goes on to the lyrics.
            if (!this.isRiskCheck) {
                owner.activity.lastSongName = owner.activity.binding.etInputMusicName.getText().toString();
                owner.activity.binding.containerBornMusic.performClick();
            }
        }
    }
}
