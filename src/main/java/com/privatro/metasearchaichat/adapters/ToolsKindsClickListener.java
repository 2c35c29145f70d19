package com.privatro.metasearchaichat.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privatro.metasearchaichat.AiToolsKindsofActivity;

/**
 * Handles a click by starting AiToolsKindsofActivity from the directory adapter's context, passing
 * the bound row position as the int extra "position".
 */
public final class ToolsKindsClickListener implements View.OnClickListener {
    public final AiToolsDirAdapter adapter;
    public final int position;

    public ToolsKindsClickListener(AiToolsDirAdapter aiToolsDirAdapter, int position) {
        this.adapter = aiToolsDirAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AiToolsDirAdapter aiToolsDirAdapter = this.adapter;
        int position = this.position;
        // The context is the one AiToolsDirAdapter obtained from its FragmentActivity in its
        // constructor.
        Context context = aiToolsDirAdapter.context;
        Intent intent = new Intent(context, AiToolsKindsofActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
