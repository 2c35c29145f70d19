/*
 * Click listener whose onClick does nothing with the click.
 */
package app.debug;

import android.view.View;

public final class NoOpClick implements View.OnClickListener {
    public NoOpClick() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
  }
