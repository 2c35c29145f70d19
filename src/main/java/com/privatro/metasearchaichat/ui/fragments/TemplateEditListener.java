/*
 * Keeps the page, the content item and that item's list position for an action chosen in the
 * content edit menu.
 */
package com.privatro.metasearchaichat.ui.fragments;

import com.privatro.baselib.entities.TemplateContentEntity;
import com.privatro.metasearchaichat.pop.PopEditContetnWindow;

public final class TemplateEditListener implements PopEditContetnWindow.EditActionListener {
    public final TemplateEditFragment fragment;
    public final TemplateContentEntity entity;
    public final int position;

    public TemplateEditListener(TemplateEditFragment fragment, TemplateContentEntity entity, int position) {
        this.fragment = fragment;
        this.entity = entity;
        this.position = position;
    }
}
