/*
 * Runs one of several deferred tasks chosen by an integer type, using an untyped target and two
 * untyped arguments that each branch casts to its own types. Type 1 handles a drawing-task query
 * response. It either re-posts the request to the presenter's handler after a delay, records a
 * rejected or failed result in the local database and notifies the callback, or downloads the
 * finished image to a file. Any other type except 0 inserts a new character into the make
 * activity's list and copies a query result onto the entry with the matching task id. On success,
 * it also refreshes the points view and the generate button.
 */
package app.media;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import adapter.AdapterAction;
import app.adapter.BaseAdapter;
import app.app.AppInitializer;
import ai.person.CharacterAdapter;
import databinding.ActivityAiPersonMakeBinding;
import logging.Logger2;

import com.privatro.baselib.entities.AiDrawTaskBean;
import com.privatro.baselib.entities.AiDrawTaskQueryBean;
import com.privatro.baselib.entities.AiPicDbDataEntity;
import com.privatro.baselib.entities.FileDownParam;
import com.privatro.baselib.mgr.DbMigrationHelper;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.HttpResult;
import com.privatro.baselib.presenters.AiDrawDownloadCallback;
import com.privatro.baselib.presenters.PictureDrawPresenter;
import com.privatro.baselib.utils.FileUtils;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;
import com.privatro.libaiperson.entities.DallaVoQueryCharEntity;

import checks.NullChecks;

import java.util.Iterator;
import java.util.concurrent.Executor;

public final class TaskRunnable implements Runnable {

    /**
     * Receiver of the task; its runtime type must match the branch selected by type, or the cast
     * throws ClassCastException.
     */
    public final Object target;

    /**
     * First payload: the HTTP result for type 1, and the new character entity for the default
     * branch.
     */
    public final Object firstArg;

    /**
     * Second payload: the original draw request for type 1, and the character query result for the
     * default branch.
     */
    public final Object secondArg;

    public final int type;

    public TaskRunnable(Object target, Object firstArg, Object secondArg, int type) {
        this.type = type;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {

        // Type 1 handles a draw query response; every value other than 0 and 1 falls through to
        // the character branch.
        switch (type) {
            case 0 -> {
                // Type 0 was CameraX's audio stream taking its callback and executor, folded in
                // here; the library runs its own, and no caller passes this type.
            }
            case 1 -> {
                PictureDrawPresenter drawPresenter = (PictureDrawPresenter) target;
                HttpResult httpResult = (HttpResult) firstArg;
                AiDrawTaskBean request = (AiDrawTaskBean) secondArg;

                Log.e("createPicture", "生图接口请求成功 " + httpResult.code + "     " + (AiDrawTaskQueryBean) httpResult.result);
                // A response code of 1 leads to the status checks; any other code shows a toast
                // and reports the request error.
                if (httpResult.code == 1) {
                    AiDrawTaskQueryBean aiDrawTaskQueryBean = (AiDrawTaskQueryBean) httpResult.result;
                    // Status 1 re-sends the same request object to the presenter's handler after
                    // 1000 ms, with what set to 5211336.
                    if (aiDrawTaskQueryBean.getStatus() == 1) {
                        PictureDrawPresenter presenter = drawPresenter;
                        Message message = new Message();
                        message.obj = request;
                        message.what = 5211336;
                        presenter.handler.sendMessageDelayed(message, 1000);
                    } else if (aiDrawTaskQueryBean.getStatus() == 2) {
                        // If a database row exists for this prompt id, it is reset to picBornState
                        // 0, flagged as illegal, and given both prompt texts. The callback fires
                        // whether or not the row was found.
                        AiPicDbDataEntity entity = DbMigrationHelper.loadAiPicDbDataEntity(request.getPromptId());
                        if (entity != null) {
                            entity.picBornState = 0;
                            entity.isPicIllegal = true;
                            entity.picPikEnPrompt = request.getPrompts();
                            entity.picPikPrompt = request.getCnPrompts();
                            DbMigrationHelper.getAiPicDbDataEntityDao().update(entity);
                        }
                        PictureDrawPresenter presenter = drawPresenter;
                        presenter.picCallback.picBornIllegal(request.getPromptId(), "");
                    } else if (aiDrawTaskQueryBean.getStatus() == 3) {
                        // Same database update as status 2 but without the illegal flag, followed
                        // by an error callback instead of an illegal one.
                        AiPicDbDataEntity entity = DbMigrationHelper.loadAiPicDbDataEntity(request.getPromptId());
                        if (entity != null) {
                            entity.picBornState = 0;
                            entity.picPikEnPrompt = request.getPrompts();
                            entity.picPikPrompt = request.getCnPrompts();
                            DbMigrationHelper.getAiPicDbDataEntityDao().update(entity);
                        }
                        PictureDrawPresenter presenter = drawPresenter;
                        presenter.picCallback.picBornError(request.getPromptId(), "");
                    } else if (aiDrawTaskQueryBean.getStatus() == 4) {
                        // A completed status with an empty image URL is reported as an error
                        // rather than downloaded.
                        if (TextUtils.isEmpty(aiDrawTaskQueryBean.getImgUrl())) {
                            PictureDrawPresenter presenter = drawPresenter;
                            presenter.picCallback.picBornError(request.getPromptId(), "");
                        } else {
                            PictureDrawPresenter presenter = drawPresenter;

                            // The presenter's callback is replaced with the shared single-picture
                            // callback before the download starts. Later notifications for this
                            // presenter then go to that callback.
                            presenter.picCallback = UserManage.picBornSinglePicCallBack;
                            FileDownParam fileDownParam = new FileDownParam();
                            fileDownParam.setUrl(aiDrawTaskQueryBean.getImgUrl());
                            // The current time in milliseconds and the prompt id make the file
                            // name unique per download, as in born/aipic_<millis>_<promptId>.jpg
                            // under the app's files directory.
                            String absolutePath = FileUtils.getAiboxFilesDir(AppInitializer.application, "born") + "/aipic_" + System.currentTimeMillis() + "_" + request.getPromptId() + ".jpg";
                            Log.e("createPicture", "AI生图成功链接: " + aiDrawTaskQueryBean.getImgUrl() + "    下载到：" + absolutePath);
                            fileDownParam.setOutPath(absolutePath);
                            // The download callback receives the request, the query result and the
                            // presenter, so it can finish the entry once the file is written.
                            fileDownParam.setOnFileWriteCallback(new AiDrawDownloadCallback(request, aiDrawTaskQueryBean, presenter));
                            FileUtils.downloadByParam(fileDownParam);
                        }
                    }
                } else {
                    // A fixed fallback text is used when the server message is empty; the error
                    // report always sends code 0.
                    String message = !TextUtils.isEmpty(httpResult.msg) ? httpResult.msg : "服务器异常，请稍后重试";
                    Toast.makeText(AppInitializer.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
                    UserManage.reportRequestError("img_query_schedule", message, "&code=" + "0");
                }
            }

            default -> {
                DallaVoMakeActivity activity = (DallaVoMakeActivity) target;
                DallaVoCharacterEntity dallaVoCharacterEntity = (DallaVoCharacterEntity) firstArg;
                DallaVoQueryCharEntity result = (DallaVoQueryCharEntity) secondArg;

                BaseAdapter adapter = activity.rvAdapter;
                // A null adapter means the activity has not set it up yet; the check throws
                // instead of continuing.
                if (adapter == null) {
                    NullChecks.throwUninitialized("rvAdapter");
                    throw null;
                }

                // The new entity goes in at index 1, after the first list entry.
                adapter.data.add(1, dallaVoCharacterEntity);

                Executor mainExecutor = ContextCompat.getMainExecutor(adapter.context);
                int position = 0;
                // The adapter action is queued on the main thread's executor, so it runs after
                // this method has returned control to that thread.
                mainExecutor.execute(new AdapterAction(1, adapter, position));

                adapter.notifyDataSetChangedOnMain();
                CharacterAdapter adapter2 = activity.rvAdapter;
                if (adapter2 == null) {
                    NullChecks.throwUninitialized("rvAdapter");
                    throw null;
                }

                // position holds the index of the current element, because index is computed
                // before next() and copied back at the end of each pass. The entry at index 0 is
                // never updated. With three entries, only indices 1 and 2 are checked.
                Iterator<DallaVoCharacterEntity> it = adapter2.data.iterator();
                while (it.hasNext()) {
                    int index = position + 1;

                    DallaVoCharacterEntity dallaVoCharacterEntity2 = it.next();
                    if (position != 0) {
                        // Result fields are copied only when the channel check passes and the task
                        // ids match. Any other entry is left unchanged.
                        if (UserManage.isTiaoshiChannel() &&
                                NullChecks.areEqual(dallaVoCharacterEntity2.taskId, result.taskId)) {
                            dallaVoCharacterEntity2.generateTime = result.generateTime;
                            dallaVoCharacterEntity2.pic_url = result.pic_url;
                            dallaVoCharacterEntity2.queueLeng = result.queueLeng;
                            dallaVoCharacterEntity2.schedule = result.schedule;
                            dallaVoCharacterEntity2.sourceUrl = result.sourceUrl;
                            dallaVoCharacterEntity2.waitTime = result.waitTime;
                            dallaVoCharacterEntity2.reason = result.reason;
                            // A successful result stores its task id and signals the adapter
                            // before the list is refreshed.
                            if (result.getIsSuccess()) {
                                UserManage.setApTaskId(result.taskId);
                                adapter2.onGenerateSuccess();
                            }
                            adapter2.notifyDataSetChangedOnMain();
                            Logger2.log("集合长度 = " + adapter2.data.size());

                        }
                    }
                    position = index;
                }

                activity.showManageEntry();
                if (result.getIsSuccess()) {
                    // The points view is made visible only for VIP users, but its count is set to
                    // 35 for every successful result.
                    if (UserManage.isVip()) {
                        ActivityAiPersonMakeBinding b2 = activity.viewBinding;
                        if (b2 == null) {
                            NullChecks.throwUninitialized("viewBinding");
                            throw null;
                        }
                        b2.aiPoints.setVisibility(View.VISIBLE);
                    }

                    ActivityAiPersonMakeBinding b2 = activity.viewBinding;
                    if (b2 == null) {
                        NullChecks.throwUninitialized("viewBinding");
                        throw null;
                    }
                    b2.aiPoints.setPointsCount(35);

                    AppCompatEditText appCompatEditText = activity.etInput;
                    if (appCompatEditText == null) {
                        NullChecks.throwUninitialized("etInput");
                        throw null;
                    }

                    String xv = String.valueOf(appCompatEditText.getText());
                    // The button is enabled only for input lengths from 21 to 499. For example, 20
                    // characters disables it, 21 enables it, and 500 disables it again.
                    if (xv.length() <= 20 || xv.length() >= 500) {
                        activity.disableBornButton();
                    } else {
                        activity.enableBornButton();
                    }
                }
            }
        }
    }
}
