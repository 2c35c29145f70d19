/*
 * Handles a tap on a template item. It moves the adapter's single selection to the tapped position
 * and, when a listener is attached, has the owning TemplateEditFragment fill in the chosen
 * template.
 */
package com.privatro.metasearchaichat.adapters;

import android.view.View;

import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.metasearchaichat.ui.fragments.TemplateEditFragment;

public final class TemplateSelectListener implements View.OnClickListener {
    public final ToolsTemplateAdapter adapter;
    public final int position;
    public final ChatToolsSceneModeEntity.TemplateListBean template;

    public TemplateSelectListener(ToolsTemplateAdapter adapter, int position, ChatToolsSceneModeEntity.TemplateListBean template) {
        this.adapter = adapter;
        this.position = position;
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        ToolsTemplateAdapter adapter = this.adapter;
        int position = this.position;
        ChatToolsSceneModeEntity.TemplateListBean template = this.template;

        // Tapping the already selected item does nothing, so the list redraw and fillTemplates run
        // only when the selection actually changes.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            // notifyDataSetChanged rebinds every row, so the old selection's look is cleared at
            // the same time the new one is drawn.
            adapter.notifyDataSetChanged();
            if (adapter.listener != null) {
                // The fragment is reached through the listener's a field, and fillTemplates is
                // given true together with the tapped template.
                TemplateEditFragment fragment = (TemplateEditFragment) ((androidx.core.view.x_2) adapter.listener).a;
                fragment.fillTemplates(true, template);
            }
        }
    }
}
