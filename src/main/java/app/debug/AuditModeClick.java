/*
 * Debug click handler that flips the shared audit-mode flag between 1 and 0 and shows the
 * resulting audit state in the panel's tip text.
 */
package app.debug;

import android.view.View;

import app.core.StringUtils;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.baselib.utils.StorageUtils;
import ui.screen.EditBinding;

public final class AuditModeClick implements View.OnClickListener {
    public final EditBinding panel;

    public AuditModeClick(EditBinding editBinding) {
        this.panel = editBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String str;
        if (StorageUtils.auditMode == 1) {
            str = "Debug - 设置是否是审核模式 - ";
            StorageUtils.auditMode = 0;
        } else {
            str = "Debug - 设置是否是审核模式 - ";
            StorageUtils.auditMode = 1;
        }
        StringBuilder builder = StringUtils.newBuilder(str);
        // The shown value is true when the stored audit setting (default 0) equals 0 or when the
        // flag is now 1; only a nonzero stored setting with the flag at 0 shows false.
        boolean z = true;
        if (SpConfig.getAudit(0) != 0 && StorageUtils.auditMode != 1) {
            z = false;
        }
        builder.append(z);
        this.panel.tipView.setText(builder.toString());
    }
}
