/*
 * Reacts to the input box's typed-out printing for MelteFenMakeActivity and reads that activity's
 * binding and inputEditText fields, so both must be set before printing ends.
 */
package com.privatro.libaitrailer;

import android.text.Editable;
import android.view.View;

import com.privatro.baselib.widgets.AiBoxPrinterEditText;

// 实现滚动完成的回调接口，用于处理文本打印完成后的滚动和状态更新
public final class ScrollCallback implements AiBoxPrinterEditText.PrintListener {

    // 所属的Activity实例
    public final MelteFenMakeActivity activity;

    /**
     * 构造方法
     *
     * @param activity 所属的Activity（MelteFenMakeActivity）
     */
    public ScrollCallback(MelteFenMakeActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing is needed when printing starts.
     */
    @Override
    public final void onPrintStart() {
    }

    /**
     * 文本打印完成回调方法
     * 当输入框文本打印完成后调用此方法，执行以下操作：
     * 1. 将滚动容器滚动到最底部
     * 2. 将光标移动到文本末尾
     * 3. 禁用输入框的手动输入功能
     */
    @Override
    public final void onPrintFinished() {
        // 1. 将输入框的滚动容器滚动到最底部
        activity.binding.scrollInputView.fullScroll(View.FOCUS_DOWN);

        // 2. 将输入框的光标移动到文本末尾
        AiBoxPrinterEditText printerEditText = activity.inputEditText;
        Editable text = printerEditText.getText();
        String textString = text.toString();
        int textLength = textString.length();
        // Setting the selection to the text length places the cursor after the last character; for
        // 120 characters it lands at position 120.
        printerEditText.setSelection(textLength);

        // 3. 禁用输入框的手动输入功能
        activity.inputEditText.setWidgetEditable(false);
    }
}
