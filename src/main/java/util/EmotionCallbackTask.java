package util;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.privatro.baselib.entities.BellaRioEntity;
import com.privatro.libaitrailer.pop.PopTrailerVoiceConfigure;

import java.util.List;

import app.app.AppInitializer;
import app.trailer.select.MoodSelectAdapter;
import bellario.BellaRioPresenter;

/**
 * Hands a list that arrived for the trailer voice popup to it on the UI thread; kind says which
 * list it is (4 the moods of the chosen voice, 8 the voices) and target is the BellaRioPresenter
 * that holds the popup.
 */
public final class EmotionCallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object data;

    public EmotionCallbackTask(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void run() {
        PopTrailerVoiceConfigure configure = ((BellaRioPresenter) target).voiceConfigure;
        // The popup may have been closed while the request ran.
        if (configure == null || !configure.isShowing()) {
            return;
        }
        List list = (List) data;
        switch (kind) {
            case 4:
                // Moods: the mood row shows only when the voice has some.
                configure.loadingGroup.setVisibility(View.GONE);
                configure.configContainer.setVisibility(View.VISIBLE);
                if (list == null || list.isEmpty()) {
                    configure.moodGroup.setVisibility(View.GONE);
                    return;
                }
                if (configure.moodAdapter == null) {
                    Activity activity = AppInitializer.getCurrentActivity();
                    configure.moodAdapter = new MoodSelectAdapter(activity);
                    configure.moodRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    configure.moodRecycler.setAdapter(configure.moodAdapter);
                    configure.moodAdapter.itemChildLongClickListener = configure;
                }
                configure.moodAdapter.setItems(list);
                configure.moodGroup.setVisibility(View.VISIBLE);
                return;
            case 8:
                // Voices: a failed request leaves the error state; otherwise the list shows and
                // the chosen (or first) voice's settings are applied.
                configure.loadingGroup.setVisibility(View.GONE);
                if (list == null || list.isEmpty()) {
                    configure.errorGroup.setVisibility(View.VISIBLE);
                    return;
                }
                configure.errorGroup.setVisibility(View.GONE);
                configure.configContainer.setVisibility(View.VISIBLE);
                configure.voiceAdapter.setItems(list);
                BellaRioEntity voice = configure.selectedVoice != null ? configure.selectedVoice : (BellaRioEntity) list.get(0);
                configure.applyVoiceSettings(voice);
                configure.loaded = true;
                return;
            default:
        }
    }
}
