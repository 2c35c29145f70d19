/*
 * Sets the enabled state of an input on one of two owners: kind 0 an AiBoxBornClickView, any other
 * kind an AiCreateDialog.
 */
package app.helper;

import android.view.View;

import ai.person.create.AiCreateDialog;

import com.privatro.baselib.widgets.AiBoxBornClickView;
import com.privatro.baselib.widgets.AiBoxPrinterEditText;

public final class ViewUpdateTask implements Runnable {

	public final boolean enabled;
	public final Object target;
	public final int kind;

	public ViewUpdateTask(Object target,boolean enabled,int kind) {
		this.kind = kind;
		this.target = target;
		this.enabled = enabled;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:{
				AiBoxBornClickView target = (AiBoxBornClickView)this.target;
				boolean enabled = this.enabled;
				target.clickView.setEnabled(enabled);
				// 不可点击时 显示覆盖层
				if (enabled) {
					target.disableClickView.setVisibility(View.GONE);
				} else {
					target.disableClickView.setVisibility(View.VISIBLE);
				}
			} break;
			default:{
				AiCreateDialog target = (AiCreateDialog)this.target;
				boolean enabled = this.enabled;
				target.inputEdit.setEnabled(enabled);
				if (enabled) {
					AiBoxPrinterEditText inputEdit = target.inputEdit;
					// Moves the cursor to the end (for text "abc" it goes to 3), then reopens
					// editing and switches to mode 3.
					inputEdit.setSelection(inputEdit.getText().toString().length());
					target.inputEdit.setWidgetEditable(true);
					target.setMode(3);
				} else {
					// When disabled, the finish layout hides, the generate button returns and the
					// dialog goes to mode 2.
					target.finishLayout.setVisibility(View.GONE);
					target.generateButton.setVisibility(View.VISIBLE);
					target.setMode(2);
				}
			} break;
		}
	}
}
