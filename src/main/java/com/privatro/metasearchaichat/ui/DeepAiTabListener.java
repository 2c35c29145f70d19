/*
 * Keeps the history pager and its tab strip in step. On selection it leaves edit mode and stores
 * the tab position as currentPosition, which the history event observer reads. It then saves that
 * page's id to preferences, moves the view pager and styles the title as selected. On unselection
 * the title gets the unselected colours and plain text again. A task is posted to the activity
 * handler 100 ms after each selection.
 */
package com.privatro.metasearchaichat.ui;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.core.StringUtils;
import app.render3.ReplaceOrderFailedTask;
import app.download.TabSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.privatro.baselib.mgr.UserManage;
import com.privatro.baselib.utils.SpConfig;
import com.privatro.metasearchaichat.R;

import java.util.ArrayList;

public final class DeepAiTabListener extends TabSelectedListener {
    public final DeepAiHistoryPagerActivity activity;

    public DeepAiTabListener(DeepAiHistoryPagerActivity deepAiHistoryPagerActivity) {
        this.activity = deepAiHistoryPagerActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        DeepAiHistoryPagerActivity pagerActivity = this.activity;
        // Switching tabs ends any open edit mode first.
        if (pagerActivity.editMode) {
            pagerActivity.setEditMode(false);
        }
        this.activity.currentPosition = tab.getPosition();
        ArrayList<Integer> arrayList = this.activity
                .pagerAdapter.pageIds;
        // The size check skips saving when the position has no page id. For example, position 3
        // with only three ids is not stored.
        if (arrayList != null && arrayList.size() > this.activity.currentPosition) {
            SpConfig.setLastHistoryPagerId(this.activity
                    .pagerAdapter.pageIds.
                    get(this.activity.currentPosition));
        }
        // When smooth scrolling is disabled, the pager jumps to the page without animation.
        if (UserManage.isSmoothScrollDisabled()) {
            this.activity.viewPager.setCurrentItem(this.activity.currentPosition, false);
        } else {
            this.activity.viewPager.setCurrentItem(this.activity.currentPosition);
        }
        com.privatro.baselib.utils.DebugLines.appendAndLog(StringUtils.newBuilder("tab选中 vp = "), this.activity.currentPosition);
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        textView.setBackgroundResource(R.drawable.shape_radius9_040404);
        textView.setTextColor(this.activity.getColor(R.color.color_fafafa));
        new SpannableString("");
        String charSequence = textView.getText().toString();
        SpannableString spannableString = new SpannableString(charSequence);
        String charSequence2 = textView.getText().toString();
        StyleSpan styleSpan = new StyleSpan(1);
        // The search text is the whole title, so the match starts at 0 and the span covers the
        // full title. For example, "Music" gets the span over 0 to 5.
        int indexOf = charSequence.indexOf(charSequence2);
        if (indexOf != -1) {
            spannableString.setSpan(styleSpan, indexOf, charSequence2.length() + indexOf, 17);
        }
        textView.setText(spannableString);
        this.activity.handler.postDelayed(new ReplaceOrderFailedTask(this, 9), 100L);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
        textView.setBackgroundResource(R.drawable.shape_radius9_E9E9E9);
        textView.setTextColor(this.activity.getColor(R.color.color_040404));
        // Resetting the text to a plain string drops the span added on selection.
        textView.setText(textView.getText().toString());
    }

}
