/*
 * Click handler that starts the single-picture test activity with an explicit intent built from
 * the stored container's context, carrying no extras.
 */
package app.debug;

import android.content.Intent;
import android.view.View;

import com.privatro.metasearchaichat.ui.test.SinglePicBornTestActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class OpenSinglePicTestClick implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;

    public OpenSinglePicTestClick(AiBoxPersonalCenterFuncContainer aiBoxPersonalCenterFuncContain) {
        this.container = aiBoxPersonalCenterFuncContain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored; the container passed at construction supplies the context.
        Intent intent = new Intent(this.container.context, SinglePicBornTestActivity.class);
        this.container.context.startActivity(intent);
    }
}
