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
import com.privatro.baselib.entities.AiStoryBoardEntity;
import com.privatro.baselib.mgr.StoryboardPictureManageV2;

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
            case 5: {
                // The storyboard frames are shown, and the selected one (the first at the start) in
                // the preview with its words.
                AiChangeBoardListActivityV2 activity = (AiChangeBoardListActivityV2) this.target;
                List frames = (List) this.argument;
                activity.adapter.setItems(frames);
                activity.selectedEntity = (AiStoryBoardEntity) frames.get(activity.adapter.selectedIndex);
                activity.showStoryboard(activity.selectedEntity);
                // A frame still being made is followed until it is done, as the history page does.
                AiStoryBoardEntity born = activity.adapter.findBornEntity();
                if (born != null) {
                    StoryboardPictureManageV2.queryModifySchedule(born.modifyTaskId, born.modifyType2, activity);
                }
                return;
            }
            default:
        }
    }
}
