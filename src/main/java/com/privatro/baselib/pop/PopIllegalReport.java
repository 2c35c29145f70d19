/*
 * Collects a violation report: free text, up to three pictures, and a target set by
 * setReportTarget. A tap on an image slot records its index and opens the system image picker.
 * handlePickedImage takes the picker's result and uploads the file on a background executor.
 * Submit is enabled only while the input is non-empty. It dismisses the popup, sends the report
 * through DataService, and shows a success toast. setReportTarget must run before any upload or
 * submit.
 */
package com.privatro.baselib.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;

import app.adapter.BaseView;
import app.app.AppInitializer;
import app.app.SimpleTextWatcher;
import app.callbacks.ActionRunnable;
import app.callbacks.TaskRunnable;

import com.alibaba.fastjson.JSON;
import com.privatro.baselib.R;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.presenters.AliOssWarnCheckPresenter;
import com.privatro.baselib.presenters.NoOpCallback;
import com.privatro.baselib.utils.FileUtils;

import logging.Logger2;

import common.ContextHolder;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import razerdp.basepopup.BasePopupWindow;

public class PopIllegalReport extends BasePopupWindow implements View.OnClickListener, BaseView {
    public ImageView firstImage;
    public ImageView secondImage;
    public ImageView thirdImage;
    public TextView submitButton;
    public ImageView closeButton;
    public EditText reportInput;

    //上传的图片url
    public ArrayList uploadedUrls;
    public final Context context;
    /**
     * Filled in order first, second, third, so indexes 0 to 2 from onClick line up with the
     * pickIndex that ImageUploadCallback looks up.
     */
    public ArrayList imageViews;
    public int targetType;
    public String targetId;
    /**
     * ImageUploadCallback reads this when the upload result arrives, not when the pick began.
     */
    public int pickIndex;
    public String reportedText;
    /**
     * Optional. When it is null, pickImage falls back to startActivityForResult on the current
     * activity with request code 1001, so the result comes back through that activity's
     * onActivityResult.
     */
    public ActivityResultLauncher<Intent> pickLauncher;
    public static final int DEFAULT_INDEX = 0;
    public final AliOssWarnCheckPresenter presenter;

    public PopIllegalReport(@NonNull Context context) {
        super(context);
        this.context = ContextHolder.holdContext(context);

        presenter = new AliOssWarnCheckPresenter(this);
        // Outside taps and back press don't close the popup; only the close and submit buttons do.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setContentView(onCreateContentView());
    }

    public final void pickImage(int index) {
        pickIndex = index;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 最新使用方式 基于ActivityResultCaller注册回调
        if (pickLauncher == null) {
            AppInitializer.getCurrentActivity().startActivityForResult(intent, 1001);
        } else {
            pickLauncher.launch(intent);
        }
    }

    public final void setReportTarget(int targetType, @NonNull String targetId) {
        this.targetId = targetId;
        this.targetType = targetType;
        uploadedUrls = new ArrayList<>();
    }

    public final void handlePickedImage(Intent dataIntent) {
        Logger2.log("wdc initPictureUploaded");
        Uri img = dataIntent.getData();
        // A result without a data Uri is ignored silently. A Uri whose file path can't be resolved
        // shows a toast asking the user to pick again.
        if (img == null) {
            return;
        }
        String filePath = FileUtils.getPathFromUriWithAppContext(img);
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, "图片获取失败，请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }
        Logger2.log("wdc filePath=" + filePath);
        // Path resolution runs on the calling thread. The upload itself goes to a new cached
        // thread pool with the path, the Uri and DEFAULT_INDEX.
        Executors.newCachedThreadPool().execute(new TaskRunnable(this, filePath, img, DEFAULT_INDEX));
    }

    public final void uploadImage(String filePath) {
        // Like handlePickedImage's upload step, but from a file path only, with no Uri.
        Executors.newCachedThreadPool().execute(new ActionRunnable(DEFAULT_INDEX, this, filePath));
    }

    public final View onCreateContentView() {
        View root = createPopupById(R.layout.pop_video_illegal_report);
        return root;
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == submitButton) {
            dismiss();
            //调用接口
            String inputText = reportInput.getText().toString();
            String type = String.valueOf(targetType);
            // Example: two uploads give ["u1","u2"]. A null or empty list sends an empty string
            // instead.
            String urls = uploadedUrls != null && uploadedUrls.size() > 0 ? JSON.toJSONString(uploadedUrls) : "";
            String userCode = UserManage.getUserCode("resultIllegalReport");
            presenter.subscribeObservable(
                    DataService.getInstance().reportIllegalResult(targetId, reportedText, inputText, urls, type, userCode),
                    new NoOpCallback(presenter.getView()));
            // The success toast appears right after subscribing, before any response arrives.
            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
        } else if (v == firstImage) {
            //上传
            pickImage(0);
        } else if (v == secondImage) {
            pickImage(1);
        } else if (v == thirdImage) {
            pickImage(2);
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        reportInput = contentView.findViewById(R.id.et_input_report);
        firstImage = contentView.findViewById(R.id.img_upload_first);
        secondImage = contentView.findViewById(R.id.img_upload_second);
        thirdImage = contentView.findViewById(R.id.img_upload_third);
        submitButton = contentView.findViewById(R.id.tv_report_submit);
        closeButton = contentView.findViewById(R.id.img_pop_close);
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        imageViews = new ArrayList<>();
        imageViews.add(firstImage);
        imageViews.add(secondImage);
        imageViews.add(thirdImage);
        reportInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                String inputText = s.toString();
                if (inputText.length() > 0) {
                    submitButton.setTextColor(context.getColor(R.color.color_gray_F6F6F6));
                } else {
                    submitButton.setTextColor(context.getColor(R.color.color_B2B2B2));
                }
                // Any character counts, whitespace included: a single space enables submit. The
                // text color switches in step with the enabled state.
                submitButton.setEnabled(inputText.length() > 0);

            }
        });

    }

}
