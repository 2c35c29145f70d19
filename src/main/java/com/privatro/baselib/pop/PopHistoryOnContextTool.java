/*
 * Shows a delete/report/copy action bar on its own layout, with show flags passed to the
 * constructor. The answer's index, question id and text have no setter here, so callers assign
 * these public fields before a report or copy tap. Each click dismisses first, then calls
 * contextListener.onAction, opens a PopIllegalReport prefilled with the stored target and text, or
 * copies answerText to the clipboard.
 */
package com.privatro.baselib.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.app.AppInitializer;
import app.util.ActivityContextHelper;

import com.privatro.baselib.R;

import audio.BufferedAudioStream;

import razerdp.basepopup.BasePopupWindow;

public class PopHistoryOnContextTool extends BasePopupWindow implements View.OnClickListener {

    public TextView deleteView;
    public TextView copyView;
    public Boolean showReport = false;
    public Boolean showCopy = false;
    public final boolean showDelete;
    public BufferedAudioStream contextListener;
    public PopIllegalReport illegalReport;
    public String questionId;
    public String answerText;
    public View splitLine;
    public View reportLine;
    public TextView reportView;
    /**
     * Holds what ActivityContextHelper returns for the activity. The clipboard lookup and the copy
     * toast use it.
     */
    public final Context context;
    public int answerIndex;

    public PopHistoryOnContextTool(FragmentActivity context, boolean showDelete, boolean showReport,
                                   boolean showCopy) {
        super(context);
        this.showDelete = showDelete;
        this.showReport = showReport;
        this.showCopy = showCopy;
        this.context = ActivityContextHelper.getContext(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        View root = createPopupById(R.layout.pop_history_context_tool_copy_on);
        return root;
    }

    @Override
    public final void onClick(View v) {
        // Dismissal comes first, so the bar is closed whichever branch runs, including when the
        // tapped view matches none of them.
        dismiss();
        if (v == deleteView) {
            if (contextListener != null) {
                contextListener.onAction();
            }
        } else if (v == reportView) {
            // setReportTarget takes answerIndex as the target type and creates a fresh
            // uploadedUrls list, which the report's submit and upload callbacks rely on.
            illegalReport = new PopIllegalReport(AppInitializer.application);
            illegalReport.setReportTarget(answerIndex, questionId);
            illegalReport.reportedText = answerText;
            illegalReport.showPopupWindow();
        } else if (v == copyView) {
            //文字复制到剪贴板
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "answer" is only the clip's label; the copied content is answerText as it stands
            // when the tap happens.
            ClipData clip = ClipData.newPlainText("answer", answerText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        deleteView = contentView.findViewById(R.id.tv_tool_delete);
        reportView = contentView.findViewById(R.id.tv_tool_report);
        deleteView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        copyView = contentView.findViewById(R.id.tv_tool_copy);
        splitLine = contentView.findViewById(R.id.view_split_line);
        reportLine = contentView.findViewById(R.id.report_line);
        copyView.setOnClickListener(this);
    }

}
