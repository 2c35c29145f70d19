package meltefen;

import com.privatro.libaitrailer.MelteFenMakeActivity;
import com.privatro.libaitrailer.pop.PopLessUseAiBorn;

// Listener for the "less use AI born" popup
public final class LessUseAiBornListener implements PopLessUseAiBorn.UseAiBornListener {
    /**
     * Holds the owning activity; no listener methods are overridden here.
     */
    public final MelteFenMakeActivity activity;

    public LessUseAiBornListener(MelteFenMakeActivity owner) {
        this.activity = owner;
    }
}
