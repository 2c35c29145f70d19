/*
 * Attaches a row's text watcher to its edit field while the field has focus and removes it when
 * focus is lost. Only the focused field's edits reach the watcher's entity.
 */
package com.privatro.metasearchaichat.adapters;

import android.text.TextWatcher;
import android.view.View;

public final class ContentFocusListener implements View.OnFocusChangeListener {

    public final TemplateContentAdapter.ContentViewHolder holder;
    public final TextWatcher watcher;

    public ContentFocusListener(TemplateContentAdapter.ContentViewHolder holder, ContentTextWatcher watcher) {
        this.holder = holder;
        this.watcher = watcher;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.contentEdit.addTextChangedListener(watcher);
        } else {
            holder.contentEdit.removeTextChangedListener(watcher);
        }
    }
}
