/*
 * Shows permission_layout as a BasePopupWindow: the constructor builds the content view through
 * onCreateContentView and passes it to setContentView, and the library's onViewCreated callback
 * then switches off keyboard adaptation for the popup.
 */
package com.lanvanor.basetoolslibrary.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvanor.basetoolslibrary.R;

import razerdp.basepopup.BasePopupWindow;

public class PopPermissionTipWindow extends BasePopupWindow  implements View.OnClickListener {

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.permission_layout);
    }

    @Override
    public final void onViewCreated(View contentView) {
        setKeyboardAdaptive(false);
        TextView tv_content = contentView.findViewById(R.id.permission_content);
    }



    @Override
    public final void onClick(View view) {

    }

    /**
     * Protected, so only subclasses or classes in this package can create the popup.
     */
    protected PopPermissionTipWindow() {
        super((Context) null);
        setContentView(onCreateContentView());
    }
}
