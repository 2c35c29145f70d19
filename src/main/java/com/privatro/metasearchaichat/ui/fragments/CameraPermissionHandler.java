package com.privatro.metasearchaichat.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.privatro.baselib.pop.PopReminder;
import com.privatro.baselib.ui.TakePhotoActivity;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.adapters.ChatActionClickListener2;
import com.lorvozo.libaippt.pop.PopPowerPointRename;
import com.vladsch.flexmark.html2md.converter.CustomHtmlNodeRenderer;
import com.vladsch.flexmark.html2md.converter.HtmlMarkdownWriter;
import com.vladsch.flexmark.html2md.converter.HtmlNodeConverterContext;
import com.vladsch.flexmark.html2md.converter.internal.HtmlConverterCoreNodeRenderer;

/**
 * One object serves three interfaces, and target must match each use. It is cast to
 * PicChatFragment2 for permission results and to HtmlConverterCoreNodeRenderer for rendering, and
 * the wrong type throws ClassCastException.
 */
public final class CameraPermissionHandler implements ActivityResultCallback, PopPowerPointRename.RenameCallback, CustomHtmlNodeRenderer {
    public final Object target;

    public CameraPermissionHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        PicChatFragment2 fragment = (PicChatFragment2) target;

        // The permission tip popup is closed whatever the outcome.
        if (fragment.permissionTipPopup != null) {
            fragment.permissionTipPopup.dismiss();
        }

        // The result is unboxed, so a null result throws.
        if ((Boolean) result) {
            // A granted permission is not enough: a device with no camera gets a toast instead of
            // the photo screen.
            if (!fragment.fragmentActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Toast.makeText(fragment.fragmentActivity, "该设备没有相机", Toast.LENGTH_SHORT).show();
            } else {
                TakePhotoActivity.launch(fragment.fragmentActivity, fragment);
            }


        } else {
            // A denial shows a two-button reminder.
            Context context = fragment.getContext();
            PopReminder popReminder = new PopReminder(context);
            String tip = "需要相机权限才能拍照";
            popReminder.showTwoButtons(tip,
                    new ChatActionClickListener2(fragment, popReminder, context, 1),
                    new DismissPopupClickListener(fragment, popReminder));
            popReminder.showPopupWindow();

            // The denial is recorded every time, including repeated denials.
            SpConfig.setStoreRecordPermissionDenied();
        }

    }

    @Override
    public final void render(kn.l_2 kNode, HtmlNodeConverterContext context, HtmlMarkdownWriter markdownWriter) {
        HtmlConverterCoreNodeRenderer.e((HtmlConverterCoreNodeRenderer) target,
                (kn.m_2) kNode, context, markdownWriter);
    }
}
