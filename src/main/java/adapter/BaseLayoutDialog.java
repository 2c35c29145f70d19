package adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the app's own dialogs: the subclass names its layout; the content is set when the dialog
 * is created, on a see-through window, and then the subclass finds its views in initView or
 * initViews (or in its own onCreate after this one).
 */
public abstract class BaseLayoutDialog extends Dialog {

    public BaseLayoutDialog(Context context) {
        super(context);
    }

    /** The layout the dialog shows. */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(getLayoutId());
        initView();
        initViews();
    }

    /** Finds and sets up the views once the content is set. */
    public void initView() {
    }

    public void initViews() {
    }
}
