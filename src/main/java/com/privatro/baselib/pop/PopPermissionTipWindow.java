/*
 * Displays a message in a tip popup built from the permission layout; the text is passed to the
 * constructor and set once.
 */
package com.privatro.baselib.pop;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privatro.baselib.R;

import java.lang.ref.WeakReference;

import razerdp.basepopup.BasePopupWindow;

public class PopPermissionTipWindow extends BasePopupWindow implements View.OnClickListener {
    public TextView messageText;

    public PopPermissionTipWindow(Activity context, String message) {
        super(context);
        WeakReference<Activity> weakGuy = new WeakReference<>(context);
        Activity activity = weakGuy.get();
        // Has to come before setText, because messageText is assigned only in onViewCreated, so
        // the content must exist before the message is set.
        setContentView(onCreateContentView());
        messageText.setText(message);
    }

    @Override
    public final void onClick(@NonNull View v) {
    }

    @NonNull
    public final View onCreateContentView() {
        return createPopupById(R.layout.permission_layout);
    }

    @Override
    public final void onViewCreated(@NonNull View contentView) {
        setKeyboardAdaptive(false);
        messageText = (TextView) contentView.findViewById(R.id.permission_content);
    }
}
