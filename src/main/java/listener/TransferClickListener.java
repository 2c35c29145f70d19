package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.privatro.baselib.ui.TransferVipActivity;

/**
 * Opens the VIP transfer screen from the person-info detail page.
 */
public final class TransferClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        context.startActivity(new Intent(context, TransferVipActivity.class));
    }
}
