/*
 * Opens ModelEssayActivity for a tapped template, passing the template and its list position as
 * intent extras.
 */
package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privatro.baselib.entities.ChatToolsSceneModeEntity;
import com.privatro.metasearchaichat.ui.ModelEssayActivity;

public final class TemplateOpenListener implements View.OnClickListener {
    public final ToolsTemplateAdapter adapter;
    public final int position;
    public final ChatToolsSceneModeEntity.TemplateListBean template;

    public TemplateOpenListener(ToolsTemplateAdapter adapter, int position, ChatToolsSceneModeEntity.TemplateListBean template) {
        this.adapter = adapter;
        this.position = position;
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        ToolsTemplateAdapter adapter = this.adapter;
        int position = this.position;
        ChatToolsSceneModeEntity.TemplateListBean template = this.template;

        Context context = adapter.context;
        int templateNone = ModelEssayActivity.TEMPLATE_NONE;
        // The activity is started from the adapter's context. The extras use the keys "catalogue"
        // and "position", so any reader of this intent has to use those same keys.
        Intent intent = new Intent(context, ModelEssayActivity.class);
        intent.putExtra("catalogue", template);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
