/*
 * Feedback form that shows selectable options in a two-column grid plus a free-text box. Submit
 * joins the texts of the chosen options and the trimmed input into one string and passes it to the
 * SubmitListener with true. If the result is blank, it shows a toast and keeps the form open.
 * Close dismisses the form and reports an empty message with false.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseAdapter;
import app.crop.FeedbackAdapter;
import app.util.PopFeedbackListener;

import com.privatro.baselib.R;
import com.privatro.baselib.entities.FeedBackChoseEntity;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 意见反馈弹窗
 */
public class PopFeedbackWindow extends BasePopupWindow implements View.OnClickListener {

    public static final int DEFAULT_TYPE = 0;

    /**
     * submitted is false only for the close button, which always comes with an empty message.
     */
    public interface SubmitListener {
        void onSubmit(String message, boolean submitted);
    }

    public final SubmitListener submitListener;

    public FeedbackAdapter optionAdapter;
    /** 反馈选项列表 */
    public RecyclerView optionList;

    public EditText otherMessageInput;

    public TextView submitView;
    public ImageView closeView;

    public final ArrayList<FeedBackChoseEntity> selectedOptions = new ArrayList<>();

    public PopFeedbackWindow(Activity context, SubmitListener listener) {
        super(context);
        submitListener = listener;
        Activity checkedActivity = (Activity) com.privatro.baselib.utils.SharedSteps.requireNonNull(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_feedback_window);
    }

    @Override
    public void onViewCreated(View content) {
        // Keyboard adaptation lets the popup move so the text box stays visible while typing.
        setKeyboardAdaptive(true);
        optionList = content.findViewById(R.id.rv_feedback_list);
        optionList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        optionAdapter = new FeedbackAdapter(getContext());
        optionList.setAdapter(optionAdapter);
        optionAdapter.listener = new PopFeedbackListener(this);

        otherMessageInput = content.findViewById(R.id.et_other_message);
        // The free-text box starts hidden, but submit still reads it, so it adds only a space
        // while it stays empty.
        otherMessageInput.setVisibility(View.GONE);
        submitView = content.findViewById(R.id.tv_submit);
        closeView = content.findViewById(R.id.btn_close_pop);

        submitView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            // Dismisses first and then tells the listener that nothing was submitted.
            dismiss();
            //取消提交
            submitListener.onSubmit("", false);
        } else if (view == submitView) {
            // Builds the message by adding a space before each chosen option's text, then a space
            // before the trimmed input. For example, chosen options "A" and "B" with input "  x "
            // give " A B x".
            String feedbackText = "";
            BaseAdapter adapter = optionAdapter;
            for (int i = 0; i < adapter.data.size(); i++) {
                if (((FeedBackChoseEntity) adapter.data.get(i)).getChosestate()) {
                    feedbackText = feedbackText + " " + ((FeedBackChoseEntity) adapter.data.get(i)).getWarnstr();
                }
            }
            String feedbackInput = " " + otherMessageInput.getText().toString().trim();
            feedbackText = feedbackText + feedbackInput;
            // The trim applies only to this emptiness check; the message passed on keeps its
            // leading space. With no option chosen and empty input, the text is " ", which is
            // blank.
            if (TextUtils.isEmpty(feedbackText.trim())) {
                Toast.makeText(getContext(), "请输入您的宝贵意见", Toast.LENGTH_SHORT).show();
            } else {
                // The listener is notified before the popup is dismissed, and only for a non-blank
                // message.
                submitListener.onSubmit(feedbackText, true);
                dismiss();
            }
        }
    }
}
