/*
 * Keeps the history screen's tabs in step with the selection. Selecting a tab records its
 * position, restyles it, shows the matching child fragment and leaves edit mode; unselecting
 * restores the plain look. State such as currentTabIndex, tabFragmentClasses, tutorialButton and
 * editEnabled lives on ExploreHistoryFragment and is read by tab position, so tabFragmentClasses
 * must hold one class per tab in tab order.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.privatro.metasearchaichat.R;

import app.pelletor.callbacks.ImgVideoHistoryFragment;

public final class ChatTabSelectedListener extends app.download.TabSelectedListener {
    public final ExploreHistoryFragment host;

    public ChatTabSelectedListener(ExploreHistoryFragment host) {
        this.host = host;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The index and the overall tab styles are updated before the custom-view check, so they
        // change even for a tab without a custom view, which then skips the rest, including the
        // fragment switch.
        host.currentTabIndex = tab.getPosition();
        host.updateTabStyles(host.currentTabIndex);
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        LinearLayout layoutContent = customView.findViewById(R.id.history_tab_item_content);
        TextView tv = customView.findViewById(R.id.tv_tip);
        String title = tv.getText().toString();

        // 选中标题高亮并加粗
        SpannableString spannableString = new SpannableString(title);
        int color = host.fragmentActivity.getColor(R.color.colorTableItemTitle);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // Searching a string for itself gives 0 for any title, so each span covers the whole text;
        // for example "Images" gets colour and bold over 0 to 6.
        int start = title.indexOf(title);
        if (start != -1) {
            spannableString.setSpan(foregroundColorSpan, start, start + title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
        start = title.indexOf(title);
        if (start != -1) {
            spannableString.setSpan(boldStyle, start, start + title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);

        layoutContent.setBackgroundResource(R.drawable.bg_history_tab_selected);

        // The tab position picks the fragment class; the tutorial button is visible only when that
        // class is ImgVideoHistoryFragment.
        Class<?> fragmentClass = (Class<?>) host.tabFragmentClasses.get(host.currentTabIndex);
        if (fragmentClass == ImgVideoHistoryFragment.class) {
            host.tutorialButton.setVisibility(View.VISIBLE);
        } else {
            host.tutorialButton.setVisibility(View.GONE);
        }

        host.showOrAddFragment(host.getChildFragmentManager(), fragmentClass, host.binding.tabContainer.getId());

        // If edit mode is on, the cancel button's own click handler runs, so switching tabs goes
        // through the same path as tapping cancel.
        if (host.editEnabled) {
            host.cancelButton.performClick();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        LinearLayout layoutContent = customView.findViewById(R.id.history_tab_item_content);
        TextView tv = customView.findViewById(R.id.tv_tip);
        String title = tv.getText().toString();
        // Setting the plain String drops the colour and bold spans added on selection, and the
        // unselected colour then applies to the whole text.
        tv.setText(title);

        int color = host.fragmentActivity.getColor(R.color.colorTableItemTitleNoSelected2);
        tv.setTextColor(color);
        layoutContent.setBackgroundResource(R.drawable.bg_history_tab_unselected);
    }
}
