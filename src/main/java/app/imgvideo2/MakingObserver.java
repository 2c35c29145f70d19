package app.imgvideo2;

import androidx.lifecycle.Observer;

/**
 * The make button was tapped while the words-to-video tab is shown: the page checks its prompt and
 * generates.
 */
public final class MakingObserver implements Observer<String> {
    public final AiWordVideoOuterFragment fragment;

    public MakingObserver(AiWordVideoOuterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String s) {
        fragment.onGenerateClick();
    }
}
