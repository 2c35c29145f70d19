/*
 * Shows a small edit menu for a chat session entry with delete, report and copy actions. Each
 * click first closes the menu. Delete is passed to an external action listener. Report opens a new
 * illegal-report popup filled from talkId, reportType and answerText. Copy puts answerText on the
 * clipboard. The caller must set these fields before the user taps.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.app.AppInitializer;

import audio.BufferedAudioStream;

import com.privatro.baselib.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 聊天会话列表编辑操作弹窗（删除|举报|复制）
 */
public class PopChatSessionListTool extends BasePopupWindow implements View.OnClickListener {

    public final Context context;

    /** 删除按钮 */
    public TextView deleteView;

    /** 举报按钮 */
    public TextView reportView;

    /** 复制按钮 */
    public TextView copyView;

    public Boolean selected = false;

    /** 分割线 */
    public View splitLineView;

    /** 举报 弹窗 */
    public PopIllegalReport reportPopup;

    /**
     * talkId and reportType are passed to the report popup as its target; they are read only when
     * report is tapped.
     */
    public String talkId;
    public int reportType;

    /**
     * answerText is used for both the copied clipboard text and the reported text.
     */
    public String answerText;

    public PopChatSessionListTool(Activity context) {
        super(context);
        this.context = (Context) com.privatro.baselib.utils.SharedSteps.requireNonNull(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_context_tool);
    }

    @Override
    public void onViewCreated(View contentView) {
        deleteView = contentView.findViewById(R.id.tv_tool_delete);
        reportView = contentView.findViewById(R.id.tv_tool_report);

        deleteView.setOnClickListener(this);
        reportView.setOnClickListener(this);

        copyView = contentView.findViewById(R.id.tv_tool_copy);
        splitLineView = contentView.findViewById(R.id.view_split_line);
        copyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The menu is closed before any action runs, so the report popup or toast appears after
        // the menu is gone.
        dismiss();
        if (v == deleteView) {//点击删除
            if (actionListener != null) actionListener.onAction();
        } else if (v == reportView) {//点击举报
            // A new report popup is built on each report tap, using the application context rather
            // than the hosting activity.
            reportPopup = new PopIllegalReport(AppInitializer.application);
            reportPopup.setReportTarget(reportType, talkId);
            reportPopup.reportedText = answerText;
            reportPopup.showPopupWindow();
        } else if (v == copyView) {//点击复制
            // Copies answerText under the clip label "answer" and confirms it with a short toast.
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("answer", answerText);
            manager.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set by the caller to receive delete taps; when it is null, delete only closes the menu.
     */
    public BufferedAudioStream actionListener;

}
