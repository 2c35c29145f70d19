/*
 * Holds one of two deferred UI updates in a single Runnable type, chosen by type. The first
 * reloads a music control widget's total time and its like and dislike icons from the stored song
 * record. The second moves a guide activity to a page and updates its page counter. All fields are
 * final, so each instance repeats the same fixed update every time it runs.
 */
package ui.music.callbacks;

import android.view.View;

import com.privatro.baselib.entities.BeltaRaListEntity;
import com.privatro.libaimusic.R;
import com.privatro.libaimusic.mgr.MusicProgressManage;
import com.privatro.libaimusic.widgets.BeltaRaControlWidget;
import com.privatro.metasearchaichat.ui.guide.SecondZaltaRelGuideActivity;

/**
 * 合并的Runnable，根据type执行不同操作
 */
public final class ControlUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final int arg;

    /**
     * The parameter order is arg, target, type, which differs from the field order, so swapping
     * arg and type still compiles but selects the wrong branch.
     */
    public ControlUpdateTask(int arg, Object target, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Type 0 treats target as an BeltaRaControlWidget and arg as a duration; every other type
        // treats target as a SecondZaltaRelGuideActivity and arg as a step, so a wrong pairing
        // fails the cast.
        switch (type) {
            case 0:
                // 设置总时间及喜欢状态
                BeltaRaControlWidget controlWidget = (BeltaRaControlWidget) target;
                int duration = arg;
                controlWidget.seekBar.setTotalTime(duration);
                // The record is looked up by the widget's current music id; if none is stored,
                // only the total time changes and the icons keep their earlier state.
                BeltaRaListEntity songEntity = MusicProgressManage.queryDbByMusicId(controlWidget.currentMusicId);
                if (songEntity != null) {
                    int likeState = songEntity.musicLikeState;
                    // A state of 1 shows only the selected like icon, 2 shows only the selected
                    // dislike icon, and any other value shows both icons unselected.
                    if (likeState == 1) {
                        controlWidget.likeView.setImageResource(R.mipmap.music_zan_s);
                        controlWidget.likeView.setVisibility(View.VISIBLE);
                        controlWidget.dislikeView.setVisibility(View.GONE);
                    } else if (likeState == 2) {
                        controlWidget.dislikeView.setImageResource(R.mipmap.music_lan_s);
                        controlWidget.dislikeView.setVisibility(View.VISIBLE);
                        controlWidget.likeView.setVisibility(View.GONE);
                    } else {
                        controlWidget.likeView.setImageResource(R.mipmap.music_zan);
                        controlWidget.dislikeView.setVisibility(View.VISIBLE);
                        controlWidget.dislikeView.setImageResource(R.mipmap.music_lan);
                        controlWidget.likeView.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default:
                SecondZaltaRelGuideActivity guideActivity = (SecondZaltaRelGuideActivity) target;
                int step = arg;

                // imageView is only ever made visible here; a step of 0 or less leaves its
                // visibility as it was.
                if (step > 0) {
                    guideActivity.binding.imageView.setVisibility(View.VISIBLE);
                }
                if (step == 1) {
                    guideActivity.binding.animationView.setVisibility(View.VISIBLE);
                } else {
                    guideActivity.binding.animationView.setVisibility(View.GONE);
                }
                // 避免越界
                if (guideActivity.pageIndex >= guideActivity.pages.size()) {
                    // An out-of-range pageIndex is clamped to the last page, and the counter then
                    // reads size of size, for example 5/5 with five pages, instead of using step.
                    guideActivity.pageIndex = guideActivity.pages.size() - 1;
                    guideActivity.binding.textView.setText(guideActivity.getString(R.string.format_num_five_page, String.valueOf(guideActivity.pages.size()),String.valueOf(guideActivity.pages.size())));
                } else {
                    // Otherwise the counter comes from step rather than pageIndex, so step 2 with
                    // five pages reads 3/5.
                    guideActivity.binding.textView.setText(guideActivity.getString(R.string.format_num_five_page, String.valueOf(step + 1), String.valueOf(guideActivity.pages.size())));
                }
                // The fragment shown is the class at the possibly clamped pageIndex, placed into
                // the frameLayout container.
                guideActivity.showFragment(guideActivity.getSupportFragmentManager(), (Class) guideActivity.pages.get(guideActivity.pageIndex), guideActivity.binding.frameLayout.getId());
                break;
        }
    }
}
