package app.media;

import com.privatro.libaimusic.BeltaRaScriptAnswerActivity;
import com.privatro.libaiperson.DallaVoMakeActivity;
import com.privatro.libaiperson.entities.DallaVoCharacterEntity;

import ai.person.CharacterAdapter;

/**
 * A UI step (target, value, extra, kind):
 * <ul>
 *   <li>1 (BeltaRaScriptAnswerActivity, Boolean): the "make music" button works (true, the lyrics
 *   are done) or waits (false, lyrics still being written or made again).</li>
 *   <li>2 (DallaVoMakeActivity, DallaVoCharacterEntity, query entity): a debug character picture
 *   is ready; it joins the character row (as ExampleVideoLoader adds characters).</li>
 * </ul>
 */
public final class MediaTaskRunnable implements Runnable {

    public final Object target;
    public final Object value;
    public final Object extra;
    public final int kind;

    public MediaTaskRunnable(Object target, Object value, Object extra, int kind) {
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.kind = kind;
    }

    public MediaTaskRunnable(Object target, boolean value, int kind) {
        this(target, value, null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                BeltaRaScriptAnswerActivity activity = (BeltaRaScriptAnswerActivity) target;
                boolean ready = Boolean.TRUE.equals(value);
                activity.binding.containerBornMusic.setEnabled(ready);
                activity.binding.containerBornMusic.setAlpha(ready ? 1f : 0.5f);
                return;
            }
            case 2: {
                DallaVoMakeActivity activity = (DallaVoMakeActivity) target;
                CharacterAdapter adapter = activity.rvAdapter;
                adapter.data.add((DallaVoCharacterEntity) value);
                adapter.refreshSelection();
                activity.hideLoading();
                return;
            }
            default:
        }
    }
}
