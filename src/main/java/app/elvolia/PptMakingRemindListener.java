/*
 * Serves as the MakingRemindCallback for a PPT-making reminder popup on
 * AiPowerPointAnswerActivity. onCheckClick has an empty body, so a check click changes nothing in
 * the activity from here.
 */
package app.elvolia;

import com.lorvozo.libaippt.pop.PopPPTMakingRemind;
import com.lorvozo.libaippt.ui.AiPowerPointAnswerActivity;

public final class PptMakingRemindListener implements PopPPTMakingRemind.MakingRemindCallback {

    public final AiPowerPointAnswerActivity activity;

    public PptMakingRemindListener(AiPowerPointAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckClick() {
    }
}
