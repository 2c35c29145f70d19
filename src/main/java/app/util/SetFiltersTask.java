package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import ai.person.create.AiCreateDialog;

import com.privatro.libaimusic.ui.fragment.BeltaRaFragment;
import com.privatro.metasearchaichat.ui.boardchange.AiChangeBoardListActivityV2;

import java.util.List;

/**
 * Runs the step chosen by kind against target and its argument on the main thread; each case casts
 * them to the types its caller passes.
 */
public final class SetFiltersTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SetFiltersTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // The input limits are put on the edit text.
                ((EditText) this.target).setFilters((InputFilter[]) this.argument);
                return;
            case 3: {
                // The music task could not start: the server's message is shown.
                BeltaRaFragment fragment = (BeltaRaFragment) this.target;
                Toast.makeText(fragment.fragmentActivity, (String) this.argument, Toast.LENGTH_SHORT).show();
                return;
            }
            case 4: {
                // Writing starts: the keyboard goes away.
                AiCreateDialog dialog = (AiCreateDialog) this.target;
                Activity activity = (Activity) this.argument;
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(dialog.inputEdit.getWindowToken(), 0);
                return;
            }
            case 5:
                // The storyboard frames are shown.
                ((AiChangeBoardListActivityV2) this.target).adapter.setItems((List) this.argument);
                return;
            default:
        }
    }
}
