/*
 * A popup where the user types a description to send. The close icon only dismisses. Send first
 * runs a permission check on the AI_VIDEO feature, then sends the trimmed text to an async text
 * audit. The audit callback either toasts the returned risk words or posts a ShowCommentPopTask
 * with the text to the UI thread. The dismiss override clears the input, so every later show
 * starts empty.
 */
package com.privatro.metasearchaichat.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import app.app.AppInitializer;
import app.download.StatusReporter;
import app.aitool.model.AiFeatureTab;
import app.render3.ShowCommentPopTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privatro.baselib.entities.WarnCheckEntity;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.utils.DialogUtils;
import com.privatro.baselib.utils.FuncPermChecker;
import com.privatro.baselib.widgets.AiBoxCircleBallLoadWidget;
import com.privatro.baselib.widgets.AiBoxPointsView;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopCreateDynamicDescribe extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeIcon;

    public EditText inputText;
    public LinearLayoutCompat sendButton;
    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public View onCreateContentView() {
        return this.createPopupById(R.layout.pop_create_dynamic_describe);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        // Several views are looked up here, but only the close icon and the send button get click
        // handling.
        CardView topArea = contentView.findViewById(R.id.layout_mask);
        closeIcon = contentView.findViewById(R.id.icon_close);
        ImageView previewImage = contentView.findViewById(R.id.photo_preview);
        inputText = contentView.findViewById(R.id.dynamic_describe);
        TextView hintText = contentView.findViewById(R.id.text_describe_dynamic);
        VideoView previewVideo = contentView.findViewById(R.id.video_preview);
        AiBoxCircleBallLoadWidget loadWidget = contentView.findViewById(R.id.modeller_load_loading);
        sendButton = contentView.findViewById(R.id.send_btn);
        AiBoxPointsView aiPoints = contentView.findViewById(R.id.ai_points_tip);
        TextView consumeText = contentView.findViewById(R.id.text_consume);

        closeIcon.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == closeIcon) {
            dismiss();
        } else if (v == sendButton) {

            Context context = AppInitializer.getCurrentActivity();

            //功能鉴权
            if (FuncPermChecker.checkFuncUsable(AiFeatureTab.AI_VIDEO.id)) {
                return;
            }

            String text = inputText.getText().toString().trim();
            // Input that is empty or only whitespace closes the popup and makes no audit call.
            if(TextUtils.isEmpty(text)){
                dismiss();
                return;
            }

            //文本审核
            AliOssWarnCheckPresenter.auditTextV3(14,
                    new StatusReporter() {
                        @Override
                        public void reportProgress(String content, String msg, boolean isSuccess, int code) {
                            if(isSuccess){
                                WarnCheckEntity entity = (WarnCheckEntity) new Gson().fromJson(content, new TypeToken<WarnCheckEntity>(){}.getType());
                                StringBuilder word = new StringBuilder();
                                // Risk words are joined with no separator and empty entries are
                                // skipped, so ["a", "", "b"] becomes "ab". A null or empty list
                                // gives an empty toast.
                                if(entity.result.riskWords != null && entity.result.riskWords.size() > 0){
                                    for (String s : entity.result.riskWords) {
                                        if(TextUtils.isEmpty(s)){
                                            continue;
                                        }
                                        word.append(s);
                                    }
                                }
                                DialogUtils.showToastOnUiThread(word.toString());
                                return;
                            }

                            // This is reached only when isSuccess is false. The task gets 7, this
                            // popup and the audited text, and it is queued on the current
                            // activity's UI thread.
                            AppInitializer.getCurrentActivity().runOnUiThread(new ShowCommentPopTask(7, PopCreateDynamicDescribe.this, text));
                        }
                    }, text);
        }
    }

    /**
     * Clearing the text after super.dismiss also covers the close icon and the empty-input path,
     * since both end in dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        inputText.setText("");
    }

    protected PopCreateDynamicDescribe() {
        super((android.content.Context) null);
    }
}
