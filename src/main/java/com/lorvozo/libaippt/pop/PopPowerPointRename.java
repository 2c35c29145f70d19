/*
 * Rename popup: an edit box with a live counter that turns the count red past 20 characters, plus
 * confirm and close buttons. Confirm rejects empty or over-long names with a toast on the current
 * activity; otherwise it dismisses and passes the name to RenameCallback. PopPowerPointToolMore
 * reuses one instance, resetting the callback and prefilling the edit box before each show.
 */
package com.lorvozo.libaippt.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privatro.baselib.base.BaseBindActivity;
import com.lorvozo.libaippt.R;

import app.app.AppInitializer;
import app.app.SimpleTextWatcher;

import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class PopPowerPointRename extends BasePopupWindow implements View.OnClickListener {

    public ImageView closeView;
    public EditText inputEdit;
    public TextView limitView;
    public TextView confirmView;
    public Context context;

    public interface RenameCallback {
        void onRename(String name);
    }

    /**
     * Called on confirm without a null check, so it must be set before the user can confirm;
     * PopPowerPointToolMore sets it before every show.
     */
    public RenameCallback callback;

    public PopPowerPointRename(Activity activity) {
        super(activity);
        this.context = context;
        setContentView(onCreateContentView());
    }

    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_ppt_rename);
    }

    @Override
    public final void onViewCreated(View contentView) {
        closeView = (ImageView) contentView.findViewById(R.id.img_pop_close);
        inputEdit = (EditText) contentView.findViewById(R.id.et_input_rename);
        limitView = (TextView) contentView.findViewById(R.id.tv_rename_limit);
        confirmView = (TextView) contentView.findViewById(R.id.tv_rename_correct);
        {
            closeView.setOnClickListener(this);
            confirmView.setOnClickListener(this);
        }
        {
            inputEdit.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // 名称长度限制20
                    int number = editable.toString().length();
                    // Counts with String.length, unlike the content popup's countCharacters, and
                    // Locale.CHINA keeps the digit format fixed; e.g. 21 characters shows 21/20
                    // and goes on to the red step.
                    limitView.setText(String.format(Locale.CHINA, "%s/20", number));
                    if (number > 20) {
                        // 超出限制时将已输入字数标红
                        String text = limitView.getText().toString();
                        SpannableString spannableString = new SpannableString("");
                        spannableString = new SpannableString(text);
                        String keyword = String.valueOf(number);
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                        // The first match is the leading count, so in 21/20 indexes 0 to 1 turn
                        // red and the limit stays plain.
                        int indexOf = text.indexOf(keyword);
                        if (indexOf != -1) {
                            spannableString.setSpan(span, indexOf, keyword.length() + indexOf, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (limitView == null) {
                            throw new NullPointerException("请调用 targetView 设置需要渲染的目标 TextView");
                        }
                        limitView.setText(spannableString);
                    }
                }
            });
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == confirmView) {
            String userName = inputEdit.getText().toString();// 名称为空时不可确认
            // Toasts are shown on the top activity from AppInitializer, which must be a
            // BaseBindActivity for this cast to succeed.
            BaseBindActivity topActivity = (BaseBindActivity) AppInitializer.getCurrentActivity();

            // Same limit of 20 as the counter, so a name shown in red cannot be confirmed and the
            // popup stays open for editing.
            if (TextUtils.isEmpty(userName)) { Toast.makeText(topActivity, "请输入文件名称", Toast.LENGTH_SHORT).show(); return; }
            else if ((userName.length() > 20)) { Toast.makeText(topActivity, "超过字数限制", Toast.LENGTH_SHORT).show(); return; }

            // Dismissing before the callback means the menu's change handler runs with this popup
            // already closing.
            dismiss();//第一步关闭当前弹窗

            callback.onRename(userName);
        } else if (v == closeView) {
            dismiss();
        }
    }
}
