/*
 * A voice picker popup with a close icon and a retry text. View setup binds both to this click
 * listener, but onClick acts only on the close icon, sending it through the superclass back-press
 * handling. It is built through a protected no-argument constructor that passes a null context to
 * BasePopupWindow.
 */
package com.privatro.metasearchaichat.pop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.metasearchaichat.R;

import razerdp.basepopup.BasePopupWindow;

public class PopVoiceSelector extends BasePopupWindow implements View.OnClickListener, BaseViewHolder.OnItemChildLongClickListener{
    public ImageView closeButton;
    public TextView confirmText;

    @Override
    public final void onItemChildLongClick(BaseViewHolder baseViewHolder, View view, Object item, final int position) {
        final BellaRioEntity bellaRioEntity = (BellaRioEntity) item;
        // Only long-clicks on the row's cb_item_bg check box are acted on; any other view falls
        // through with no effect.
        if (view == ((CheckBox) baseViewHolder.getView(R.id.cb_item_bg))) {
            throw null;
        }
    }

    @Override
    public final boolean onBackPressed() {
        return super.onBackPressed();
    }

    protected PopVoiceSelector() {
        super((android.content.Context) null);
    }

    // BasePopup 3.x has no content hook to override: the constructor sets this view.
    public final View onCreateContentView() {
        return createPopupById(R.layout.pop_voice_selectors);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.closeButton) {
            // The superclass back handling is called directly, which matches the override above,
            // since it only delegates.
            super.onBackPressed();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        this.closeButton = (ImageView) view.findViewById(R.id.image_close);
        this.confirmText = (TextView) view.findViewById(R.id.tv_voice_retry);
        // The list and the three groups are kept in locals only, so they cannot be reached after
        // this method returns.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_emotion);
        Group group = (Group) view.findViewById(R.id.group_idle);
        Group group2 = (Group) view.findViewById(R.id.record_group);
        Group group3 = (Group) view.findViewById(R.id.group_voice_list);
        this.closeButton.setOnClickListener(this);
        this.confirmText.setOnClickListener(this);
    }
}
