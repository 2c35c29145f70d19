/*
 * Runnable that, when run, posts its fixed index to the activity view model's musicListNext
 * through postValue, which may be called from any thread; both fields are set once in the
 * constructor.
 */
package app.beltara.pager;

import com.privatro.libaimusic.ui.BeltaRaPlayActivity;

public final class PageSelectTask implements Runnable {
    public final BeltaRaPlayActivity activity;
    public final int index;

    @Override
    public final void run() {
        BeltaRaPlayActivity beltaRaPlayActivity = this.activity;
        int i = this.index;
        beltaRaPlayActivity.viewModel.musicListNext.postValue(Integer.valueOf(i));
    }

    public PageSelectTask(BeltaRaPlayActivity beltaRaPlayActivity, int i) {
        this.activity = beltaRaPlayActivity;
        this.index = i;
    }
}
