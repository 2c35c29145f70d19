/*
 * A menu on a transparent background that offers delete and report for one image-to-video record.
 * Delete opens a confirmation popup that is reused across taps. Its onConfirm posts the deletion
 * with ImgVideoDeleteCallback, which holds the view model. The deleteResult observer registered in
 * onViewCreated turns the outcome into a toast and, on success, a record-deleted notification plus
 * finishing the activity. imgVideoId is never set in this class, so the caller must assign it
 * before either action.
 */
package com.privatro.libimgvideo.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.privatro.baselib.R;
import com.privatro.baselib.base.BaseBindActivity;
import com.privatro.baselib.mgr.FragmentCallbackManager;
import com.privatro.baselib.net.DataService;
import com.privatro.baselib.pop.PopDeleteRemind;
import com.privatro.baselib.pop.PopIllegalReport;
import com.privatro.baselib.utils.AttributionHelper;

import app.aigc.ViewModelFactory;

import app.app.AppInitializer;

import imagevideo.ImgVideoDeleteCallback;
import imagevideo.ImgVideoViewModel;

import okhttp3.FormBody;

import razerdp.basepopup.BasePopupWindow;

public class PopImgVideoToolMore extends BasePopupWindow implements View.OnClickListener, PopDeleteRemind.DeleteRemindCallback {

    public TextView deleteButton;
    public TextView reportButton;
    public int imgVideoId;
    public ImgVideoViewModel viewModel;

    public PopIllegalReport reportPopup;

    public PopDeleteRemind deleteRemindPopup;

    public PopImgVideoToolMore(Context c) {
        super(c);
        setContentView(onCreateContentView());

        // 设置背景色
        setBackgroundColor(c.getColor(R.color.color_trans_0));
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_detail_more_tools);
    }

    @Override
    public final void onClick(View view) {
        // The menu closes before either follow-up popup opens.
        dismiss();
        if (view == deleteButton) { // 删除
            // The delete confirmation is created once and reused; this popup receives onConfirm
            // through its listener.
            if (deleteRemindPopup == null) {
                deleteRemindPopup = new PopDeleteRemind(getContext());
                deleteRemindPopup.listener = this;
            }
            deleteRemindPopup.showPopupWindow();
        } else if (view == reportButton) { // 举报
            // A new report popup is built on every report tap. It gets target type 11, and the
            // record id serves as both the target and the reported text.
            reportPopup = new PopIllegalReport(getContext());
            reportPopup.setReportTarget(11, String.valueOf(imgVideoId));
            reportPopup.reportedText = String.valueOf(imgVideoId);
            reportPopup.showPopupWindow();
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        deleteButton = contentView.findViewById(R.id.tv_tool_delete);
        reportButton = contentView.findViewById(R.id.tv_tool_report);
        deleteButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);

        BaseBindActivity activity = (BaseBindActivity) AppInitializer.getCurrentActivity();
        // ViewModelProvider returns the same ImgVideoViewModel instance for the same activity and
        // class. This popup therefore shares the view model that ImgVideoDeleteCallback updates.
        viewModel = new ViewModelProvider(activity, new ViewModelFactory()).get(ImgVideoViewModel.class);
        // The observer is tied to the activity's lifecycle. On success, the deleted id goes out
        // through FragmentCallbackManager under KEY_IMG_VIDEO_ID before the activity finishes.
        viewModel.deleteResult.observe(activity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Toast.makeText(activity, "记录删除成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.putExtra("KEY_IMG_VIDEO_ID", imgVideoId);
                    FragmentCallbackManager.getInstance().onRecordDeleted(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "删除失败请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void onConfirm() {
        ImgVideoViewModel model = viewModel;
        String ids = String.valueOf(imgVideoId);
        AppInitializer.getCurrentActivity();
        // The form carries the app code, the encrypted attribution parameters and the single
        // record id as ids. The POST runs asynchronously.
        FormBody body = com.privatro.baselib.net.FormBodies.builder("appCode", "deepai", "param", AttributionHelper.getEncryptedParams())
                .add("ids", ids).build();
        DataService.postEnqueue("https://api.example".concat("/papp/image_to_video_del"), body, new ImgVideoDeleteCallback(model));
    }
}
