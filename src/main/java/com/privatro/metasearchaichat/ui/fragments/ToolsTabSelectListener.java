/*
 * Styles the tool tabs of DeepAiToolsCatalogueFragment and keeps the pager in step. A selected tab
 * gets color_6D7AFF text, the selected background and a bold title, and the pager moves to its
 * position. An unselected tab gets color_333333 text and the unselected background. A tab without
 * a custom view is only paged on selection and is never styled.
 */
package com.privatro.metasearchaichat.ui.fragments;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.download.TabSelectedListener;
import com.google.android.material.tabs.TabLayout;
import com.privatro.metasearchaichat.R;

public final class ToolsTabSelectListener extends TabSelectedListener {

    public final DeepAiToolsCatalogueFragment fragment;

    public ToolsTabSelectListener(DeepAiToolsCatalogueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        DeepAiToolsCatalogueFragment fragment = this.fragment;
        View customView = tab.getCustomView();
        if (customView != null) {
            View background = (ConstraintLayout) customView.findViewById(R.id.tab_container);
            TextView titleView = (TextView) customView.findViewById(R.id.tv_tab_name);
            String title = titleView.getText().toString();
            titleView.setTextColor(fragment.fragmentActivity.getColor(R.color.color_6D7AFF));
            background.setBackgroundResource(R.drawable.shape_deep_tools_tab_selected_bg);
            new SpannableString("");
            SpannableString spannable = new SpannableString(title);
            StyleSpan span = new StyleSpan(1);
            // A string's indexOf of itself is 0, even when the string is empty, so the span always
            // runs from 0 to title.length(); for example, "Chat" gets a span over 0 to 4.
            int indexOf = title.indexOf(title);
            if (indexOf != -1) {
                spannable.setSpan(span, indexOf, title.length() + indexOf, 17);
            }
            titleView.setText(spannable);
        }
        int index = tab.getPosition();
        this.fragment.viewPager.setCurrentItem(index);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        DeepAiToolsCatalogueFragment fragment = this.fragment;
        View customView = tab.getCustomView();
        if (customView != null) {
            View background = (ConstraintLayout) customView.findViewById(R.id.tab_container);
            TextView titleView = (TextView) customView.findViewById(R.id.tv_tab_name);
            // Setting the text from toString() replaces the spannable set in onTabSelected with
            // plain text, which drops the bold span.
            titleView.setText(titleView.getText().toString());
            titleView.setTextColor(fragment.fragmentActivity.getColor(R.color.color_333333));
            background.setBackgroundResource(R.drawable.shape_deep_tools_tab_unselected_bg);
        }
    }
}
