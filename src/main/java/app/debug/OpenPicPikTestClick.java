/*
 * Click handler that opens the PicPik test activity with a plain explicit intent carrying no
 * extras or flags.
 */
package app.debug;

import android.content.Intent;
import android.view.View;

import com.privatro.metasearchaichat.ui.test.PicPikTestActivity;
import com.privatro.metasearchaichat.widgets.AiBoxPersonalCenterFuncContainer;

public final class OpenPicPikTestClick implements View.OnClickListener {
    public final AiBoxPersonalCenterFuncContainer container;

    public OpenPicPikTestClick(AiBoxPersonalCenterFuncContainer personalCenterFuncContain) {
        this.container = personalCenterFuncContain;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The container is fixed at construction, while its context is read on each click.
        AiBoxPersonalCenterFuncContainer container = this.container;
        // Opens the test activity from the container's context.
        Intent intent = new Intent(container.context, PicPikTestActivity.class);
        container.context.startActivity(intent);
    }
  }
