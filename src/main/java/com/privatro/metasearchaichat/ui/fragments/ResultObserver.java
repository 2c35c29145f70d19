/*
 * Reacts to LiveData results for two screens chosen by type. For drawing, a failed result is
 * stored in the database as an illegal picture entry and the input is reset, while a successful
 * one starts an image audit. For PowerPoint, the parsed topics fill the inspiration list, fall
 * back to a built-in list when the response is unusable, and may set the input hint.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.mgr.ActivityFinisher;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.ImageAuditor;
import com.privatro.metasearchaichat.viewmodel.AiPicViewModel;
import com.privatro.metasearchaichat.viewmodel.ImageAuditCallback;
import com.lorvozo.libaippt.entities.PowerPointInspirationEntity;
import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.BaseBindFragment;
import app.download.NullStatusReporter;
import app.util.ActivityContextHelper;
import org.greenrobot.eventbus.EventBus;
import json.JsonParser;

/**
 * One observer class serves two screens: type 0 handles the picture audit result for
 * AiDrawingFragment, and any other type handles the inspiration JSON for AiPowerPointFragment.
 */
public final class ResultObserver implements Observer {
    public final int type;
    /**
     * Cast inside onChanged to the screen that matches type, so the fragment and type passed to
     * the constructor must agree.
     */
    public final BaseBindFragment owner;

    public ResultObserver(BaseBindFragment baseBindFragment, int i) {
        type = i;
        owner = baseBindFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                AiDrawingFragment drawingFragment = (AiDrawingFragment) this.owner;
                JSONObject resultJson = (JSONObject) obj;
                boolean success = false;
                // A null result is treated as no network: only a toast is shown and the loading
                // state is left as it is.
                if (resultJson == null) {
                    Toast.makeText(drawingFragment.fragmentActivity, "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // A missing or non-boolean "success" leaves success false, so it takes the failure
                    // path below.
                    success = resultJson.getBoolean("success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!success) {
                    drawingFragment.hideLoading();
                    String prompt = drawingFragment.binding.promptInput.getText().toString().trim();
                    // A new talkId from the current time in milliseconds keys the failed entry;
                    // for example, a clock value of 1234 gives talkId "1234".
                    drawingFragment.talkId = String.valueOf(System.currentTimeMillis());
                    AiPicDbDataEntity aiPicDbDataEntity = new AiPicDbDataEntity();
                    aiPicDbDataEntity.talkId = drawingFragment.talkId;
                    // The failed entry is stored with dataType 4, picBornState -1 and isPicIllegal
                    // set, and it carries the trimmed prompt.
                    aiPicDbDataEntity.dataType = 4;
                    aiPicDbDataEntity.picPikPrompt = prompt;
                    aiPicDbDataEntity.picBornState = -1;
                    aiPicDbDataEntity.isPicIllegal = true;
                    // The shared DAO session is opened on first use from the application and kept
                    // in DbMigrationHelper for later calls.
                    if (DbMigrationHelper.daoSession == null) {
                        DbMigrationHelper.daoSession = com.privatro.baselib.db.DaoSessions.open(ActivityContextHelper.createDatabaseHelper(ActivityFinisher.getInstance().application));
                    }
                    // The entry is inserted into the database before it is added to the fragment's
                    // pending list; then the prompt box and selected image are cleared and the
                    // input state is refreshed.
                    DbMigrationHelper.daoSession.aiPicDbDataDao.insert(aiPicDbDataEntity);
                    drawingFragment.addPendingEntity(aiPicDbDataEntity);
                    drawingFragment.binding.promptInput.clearFocus();
                    drawingFragment.binding.promptInput.setText("");
                    drawingFragment.selectedImagePath = "";
                    drawingFragment.refreshInputState();
                    return;
                }
                AiPicViewModel aiPicViewModel = drawingFragment.imageAuditViewModel;
                String imagePath = drawingFragment.selectedImagePath;
                // On success, a NullStatusReporter event is posted on the default EventBus, and
                // the selected image path is then audited with a callback bound to the drawing
                // view model and activity.
                EventBus.getDefault().post(new NullStatusReporter());
                ImageAuditor.audit(imagePath, new ImageAuditCallback(aiPicViewModel, drawingFragment.fragmentActivity));
                return;
            default:
                AiPowerPointFragment aiPowerPointFragment = (AiPowerPointFragment) this.owner;
                String json = (String) obj;
                JsonParser jsonParser = new JsonParser();
                PowerPointInspirationEntity powerPointInspirationEntity = jsonParser.fromJson(json, PowerPointInspirationEntity.class);
                // A missing entity, a null code or any code other than 1 falls back to the
                // built-in inspiration list.
                if (powerPointInspirationEntity == null || powerPointInspirationEntity.getCode() == null || powerPointInspirationEntity.getCode().intValue() != 1) {
                    // The fallback is parsed from an inline JSON string with code 1 and nine topic
                    // entries.
                    powerPointInspirationEntity = jsonParser.fromJson("{\"code\":1,\"msg\":null,\"result\":[{\"content\":\"职业生涯规划\"},{\"content\":\"自我介绍\"},{\"content\":\"中国传统文化艺术的魅力\"},{\"content\":\"生态环境保护倡议\"},{\"content\":\"大学生创新创业计划书\"},{\"content\":\"春节传统习俗的演变\"},{\"content\":\"《黑神话悟空》文化分析\"},{\"content\":\"学生会述职报告\"},{\"content\":\"职业生涯规划\"}]}", PowerPointInspirationEntity.class);
                }
                if (UserManage.isTiaoshiChannel()) {
                    // In the channel reported by UserManage.isTiaoshiChannel, a bracketed title is
                    // stripped from any topic containing that name; other topics are left
                    // untouched.
                    for (PowerPointInspirationEntity.ResultBean resultBean : powerPointInspirationEntity.getResult()) {
                        if (resultBean.getContent().contains("黑神话悟空")) {
                            resultBean.setContent(resultBean.getContent().replace("《黑神话悟空》", ""));
                        }
                    }
                }
                // An empty result list hides the topic list and leaves both the adapter and the
                // hint unchanged.
                if (powerPointInspirationEntity.getResult().size() == 0) {
                    aiPowerPointFragment.binding.callWordRecycler.setVisibility(View.GONE);
                    return;
                }
                // The list is visible only when contentType is 1, but the adapter is filled for
                // any contentType.
                aiPowerPointFragment.binding.callWordRecycler.setVisibility(aiPowerPointFragment.contentType == 1 ? View.VISIBLE : View.GONE);
                aiPowerPointFragment.inspirationAdapter.setItems(powerPointInspirationEntity.getResult());
                if (aiPowerPointFragment.contentType == 1) {
                    // With contentType 1, the first topic becomes the input hint; with the
                    // fallback list, that is its first entry.
                    aiPowerPointFragment.binding.inputEditText.setHint(powerPointInspirationEntity.getResult().get(0).getContent());
                    return;
                }
                return;
        }
    }
}
