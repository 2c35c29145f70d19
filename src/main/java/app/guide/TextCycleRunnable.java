/*
 * Shows each item of the list in cycleText through the format_loading_msg string, one item per
 * run, reposting itself on the activity's handler 1000ms apart.
 */
package app.guide;

import com.privatro.metasearchaichat.ui.guide.GuideAiStartLoadActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本循环更新 Runnable，每秒用列表中的下一项更新 cycleText，
 * 遍历完列表后停止。
 */
public final class TextCycleRunnable implements Runnable {

    public final GuideAiStartLoadActivity activity;
    public final List items;
    public int index;

    public TextCycleRunnable(GuideAiStartLoadActivity activity, ArrayList list) {
        this.activity = activity;
        this.items = list;
        this.index = 0;
    }

    @Override
    public void run() {
        String value = (String) items.get(index);
        GuideAiStartLoadActivity act = this.activity;
        act.binding.cycleText.setText(act.getString(R.string.format_loading_msg, value));
        int pos = ++index;
        // With three items, runs show indices 0, 1 and 2; after the third run, index becomes 3,
        // equals the size, and no repost is made.
        if (pos == items.size()) {
            return;
        }
        this.activity.handler.postDelayed(this, 1000L);
    }
}
