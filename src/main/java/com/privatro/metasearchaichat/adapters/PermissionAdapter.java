/*
 * Lists permission entries, giving the entry with id 3 a switch layout and every other entry a
 * plain one. The switch row reflects hadFuncUsePerm from the current user and gets a
 * HadFuncPermSwitchListener, and every row shows its name.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.adapter.BaseAdapter;
import app.adapter.BaseViewHolder;

import com.privatro.baselib.entities.PermissionSetEntity;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.metasearchaichat.R;

public final class PermissionAdapter extends BaseAdapter {

    public PermissionAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Returns 3 for the entry with id 3 and 0 for all others; getLayoutId maps these two values to
     * the two layouts.
     */
    @Override
    public final int getItemViewType(int pos) {
        int id = ((PermissionSetEntity) data.get(pos)).id;
        return id == 3 ? id : 0;
    }

    @Override
    public final void convert(BaseViewHolder vh, Object obj, int pos) {
        PermissionSetEntity item = (PermissionSetEntity) obj;
        
        if (getItemViewType(pos) == 3) {
            SwitchCompat sw = (SwitchCompat) vh.getView(R.id.switch_permission);
            // The switch is only turned on, when hadFuncUsePerm is true; setChecked runs before
            // this bind attaches its HadFuncPermSwitchListener.
            if (UserManage.getUserBean().hadFuncUsePerm) {
                sw.setChecked(true);
            }
            sw.setOnCheckedChangeListener(new HadFuncPermSwitchListener());
        }
        
        TextView tv = (TextView) vh.getView(R.id.tv_permission_name);
        tv.setText(item.name);
    }

    @Override
    public final int getLayoutId(int vt) {
        return vt == 3 ? R.layout.item_permission_set : R.layout.item_permission;
    }

    @Override
    public final int[] getItemMargins() {
        return new int[0];
    }
}
