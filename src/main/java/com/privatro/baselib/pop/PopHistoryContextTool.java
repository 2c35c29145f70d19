/*
 * Shows a small action bar with a transparent background for one answer, offering delete, report
 * and copy. bindData stores the answer's index, question id and text and applies showCopy.
 * showAtPosition centers the bar just above a touch point. Each click dismisses first, then calls
 * contextListener.onAction, opens a prefilled PopIllegalReport, or copies the text.
 */
package com.privatro.baselib.pop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import app.app.AppInitializer;
import app.util.ActivityContextHelper;

import com.privatro.baselib.R;

import audio.BufferedAudioStream;

import razerdp.basepopup.BasePopupWindow;

public class PopHistoryContextTool extends BasePopupWindow implements View.OnClickListener {

    public View anchorView;
    public TextView deleteView;
    public TextView copyView;
    /**
     * Read only inside bindData, so a change takes effect on the next bindData call.
     */
    public Boolean showCopy = true;
    public BufferedAudioStream contextListener;
    public PopIllegalReport illegalReport;
    public String questionId;
    public String answerText;
    public View leftLine;
    public View rightLine;
    public TextView reportView;
    public final Context context;
    public int answerIndex;

    public PopHistoryContextTool(FragmentActivity context) {
        super(context);
        this.context = ActivityContextHelper.getContext(context);
        setBackgroundColor(context.getColor(R.color.color_trans_0));
        setContentView(onCreateContentView());
    }

    /**
     * Must run after onViewCreated has bound leftLine and copyView.
     */
    public final void bindData(int answerIndex,
                               @NonNull String questionId,
                               @NonNull String answerText) {
        this.questionId = questionId;
        this.answerText = answerText;
        this.answerIndex = answerIndex;
        leftLine.setVisibility(showCopy ? View.VISIBLE : View.GONE);
        copyView.setVisibility(showCopy ? View.VISIBLE : View.GONE);

    }

    /**
     * Hides delete, report and both separators but leaves copyView untouched, so its visibility
     * stays whatever bindData or the layout set.
     */
    public final void hideButtons() {
        deleteView.setVisibility(View.GONE);
        reportView.setVisibility(View.GONE);
        leftLine.setVisibility(View.GONE);
        rightLine.setVisibility(View.GONE);
    }

    /**
     * 指定显示位置
     *
     * @param x x坐标
     * @param y y坐标
     */
    public final void showAtPosition(int x, int y) {
        // Falls back to dimension resources when anchorView is unset or has not been measured yet,
        // since a measured size of zero can't center anything.
        int anchorWidth = 0;
        int anchorHeight = 0;

        // 从 anchorView 获取宽高（如果可用）
        if (anchorView != null) {
            anchorWidth = anchorView.getMeasuredWidth();
            anchorHeight = anchorView.getMeasuredHeight();
        }

        // 如果宽高为0，使用系统尺寸作为fallback
        if (anchorWidth == 0 || anchorHeight == 0) {
            anchorWidth = (int) getContext().getResources().getDimension(R.dimen.dp_105);
            anchorHeight = (int) getContext().getResources().getDimension(R.dimen.dp_38);
        }

        // 计算显示位置（居中显示在指定位置上方）
        int showX = x - anchorWidth / 2;
        // Example: a touch at (500, 900) with a 200x60 bar gives showX = 500 - 100 = 400 and showY
        // = 900 - 60 = 840. The bar's horizontal center lands on x and its bottom edge on y.
        int showY = y - anchorHeight;

        showPopupWindow(showX, showY);
    }

    public final View onCreateContentView() {
        View root = createPopupById(R.layout.pop_history_context_tool_copy);
        return root;
    }

    @Override
    public final void onClick(View v) {
        // Dismissing before acting means the bar closes even if the chosen action fails.
        dismiss();
        if (v == deleteView) {
            if (contextListener != null) {
                contextListener.onAction();
            }
        } else if (v == reportView) {
            // The report popup is built on the application context. setReportTarget receives
            // answerIndex as the target type and also creates the empty uploadedUrls list.
            illegalReport = new PopIllegalReport(AppInitializer.application);
            illegalReport.setReportTarget(answerIndex, questionId);
            illegalReport.reportedText = answerText;
            illegalReport.showPopupWindow();
        } else if (v == copyView) {
            //文字复制到剪贴板
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("answer", answerText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onViewCreated(View contentView) {
        // The whole content view is kept as the anchor, so showAtPosition centers using the bar's
        // own measured size.
        anchorView = contentView;
        deleteView = contentView.findViewById(R.id.tv_tool_delete);
        reportView = contentView.findViewById(R.id.tv_tool_report);
        deleteView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        copyView = contentView.findViewById(R.id.tv_tool_copy);
        leftLine = contentView.findViewById(R.id.view_left_line);
        rightLine = contentView.findViewById(R.id.view_right_line);
        copyView.setOnClickListener(this);
    }

}
