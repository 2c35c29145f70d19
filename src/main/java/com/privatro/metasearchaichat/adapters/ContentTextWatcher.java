/*
 * Copies the trimmed text of a template row's edit field into its TemplateContentEntity after each
 * change.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.privatro.baselib.entities.TemplateContentEntity;

public final class ContentTextWatcher implements TextWatcher {
    public final TemplateContentAdapter.ContentViewHolder holder;
    public final TemplateContentEntity entity;

    public ContentTextWatcher(TemplateContentAdapter.ContentViewHolder holder, TemplateContentEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text set while the field lacks focus, such as during binding, is not written back.
        // Trimming stores "  a " as "a".
        if (holder.contentEdit.hasFocus()) {
            entity.setContent(s.toString().trim());
        }
    }
}
