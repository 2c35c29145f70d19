package util;

import com.lorvozo.libaippt.ui.fragment.AiPowerPointFragment;
import com.privatro.libaimusic.pop.PopMusicStyle;

import app.ppt.ui.TabAdapter;
import elvolia.tab.PptTab;

/**
 * Keeps the screen a tab list or style popup belongs to (target).
 * <ul>
 *   <li>As the PPT tab list's listener (AiPowerPointFragment): a tapped tab restyles the page
 *   (applyTabStyle).</li>
 *   <li>As the music style popup's listener (BeltaRaScriptAnswerActivity): the popup reads target
 *   and writes the chosen style into it.</li>
 * </ul>
 */
public final class TabSelectionListener<T> implements TabAdapter.TabSelectListener, PopMusicStyle.StyleConfirmListener {

    public final T target;

    public TabSelectionListener(T target) {
        this.target = target;
    }

    @Override
    public void onTabClick(PptTab pptTab) {
        if (target instanceof AiPowerPointFragment && pptTab != null) {
            ((AiPowerPointFragment) target).applyTabStyle(pptTab);
        }
    }
}
