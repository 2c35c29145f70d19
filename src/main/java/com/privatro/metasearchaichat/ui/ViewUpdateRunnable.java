/*
 * Runs one of two deferred UI actions, chosen by mode. Mode 0 acts on a ChatToolsActivity. Any
 * other mode selects a tab on an ExploreHistoryFragment, using step as the tab index. In mode 0,
 * step 2 scrolls the tools screen and pulses a title view, and any other step resets the chat
 * list.
 */
package com.privatro.metasearchaichat.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.privatro.metasearchaichat.ui.fragments.ChatListFragment;
import com.privatro.metasearchaichat.ui.fragments.ExploreHistoryFragment;
import com.privatro.metasearchaichat.ui.fragments.TemplateEditFragment;

public final class ViewUpdateRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int step;

    /**
     * The arguments come in the order step, target, mode. The target must be the type its mode
     * expects, or the cast in run throws ClassCastException.
     */
    public ViewUpdateRunnable(int step, Object target, int mode) {
        this.mode = mode;
        this.target = target;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                ChatToolsActivity chatToolsActivity = (ChatToolsActivity) this.target;
                // Scrolls down by 50 dp, then scales the title to 1.1 and back on both axes
                // together. A repeat count of 2 plays each 800 ms cycle three times.
                if (this.step == 2) {
                    chatToolsActivity.binding.scrollView.scrollTo(0, com.privatro.baselib.utils.DensityUtils.dp2px(50));
                    TemplateEditFragment toolsOrienteerSceneFragment = chatToolsActivity.getOrienteeringFragment();
                    ObjectAnimator ofFloat = ObjectAnimator.ofFloat(toolsOrienteerSceneFragment.binding.longTitleBook, "scaleX", new float[]{1.0F, 1.1F, 1.0F});
                    ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(toolsOrienteerSceneFragment.binding.longTitleBook, "scaleY", new float[]{1.0F, 1.1F, 1.0F});
                    ofFloat.setRepeatCount(2);
                    ofFloat2.setRepeatCount(2);
                    ofFloat.setDuration(800L);
                    ofFloat2.setDuration(800L);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ofFloat, ofFloat2);
                    animatorSet.start();
                } else {
                    chatToolsActivity.updateBottomButton(2, Boolean.FALSE);
                    ChatListFragment chatListFragment = chatToolsActivity.getTalkFragment();
                    chatListFragment.chatList.clear();
                    chatListFragment.adapter.setItems(chatListFragment.chatList);
                    // After the list is cleared, free-scene catalogues keep the current fragment,
                    // and all others switch to tab mode 1.
                    if (!chatToolsActivity.chatCatalogue.getSceneKey().equals("free")) {
                        chatToolsActivity.tabMode = 1;
                        chatToolsActivity.switchFragment(false);
                    }
                }
            }
            default -> {
                ExploreHistoryFragment exploreHistoryFragment = (ExploreHistoryFragment) this.target;
                int i = this.step;
                int i2 = ExploreHistoryFragment.DEFAULT_INDEX;
                exploreHistoryFragment.selectTab(i);
            }
        }
    }
}
