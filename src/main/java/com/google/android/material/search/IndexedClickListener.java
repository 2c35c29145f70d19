package com.google.android.material.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privatro.baselib.ui.ProtocolWebActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

/**
 * The report centre row of the personal centre: opens the report centre page in the protocol web
 * screen, as the agreement and privacy rows do.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;
    public final int id;

    public IndexedClickListener(AiBoxPersonalCenterFuncContainer container, int id) {
        this.container = container;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        Context context = container.getContext();
        Intent intent = new Intent(context, ProtocolWebActivity.class);
        intent.putExtra("PROTOCOL_TITLE", "举报中心");
        intent.putExtra("PROTOCOL_URL", "https://agreement.example/reportCenter?a=deepai&t=" + id);
        context.startActivity(intent);
    }
}
