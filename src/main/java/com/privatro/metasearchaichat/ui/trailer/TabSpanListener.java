/*
 * Styles the custom tab views of the works selection screen and switches the content fragment when
 * a tab is chosen. On selection it stores the tab position as the activity's selectedIndex, marks
 * the title with a color span and a bold span plus a selected background, and shows the fragment
 * class at that index in the container. On deselection it removes the spans and sets the plain
 * color and background again.
 */
package com.privatro.metasearchaichat.ui.trailer;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import app.download.TabSelectedListener;

import com.google.android.material.tabs.TabLayout;
import com.privatro.metasearchaichat.R;

public final class TabSpanListener extends TabSelectedListener {
    public final MelteFenWorksSelectActivity activity;

    public TabSpanListener(MelteFenWorksSelectActivity melteFenWorksSelectActivity) {
        this.activity = melteFenWorksSelectActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The index is stored before the custom view check, so it is updated even for a tab with
        // no custom view, but then the fragment is not switched.
        this.activity.selectedIndex = tab.getPosition();
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
        String charSequence = textView.getText().toString();
        SpannableString spannableString = new SpannableString("");
        SpannableString spannableString2 = new SpannableString(charSequence);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.activity.getColor(R.color.M_C3));
        // A string's indexOf of itself is always 0, so each span covers the whole title; the -1
        // check can never pass.
        int indexOf = charSequence.indexOf(charSequence);
        if (indexOf != -1) {
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
            spannableString2.setSpan(foregroundColorSpan, indexOf, charSequence.length() + indexOf, 17);
        }
        // Style 1 is Typeface.BOLD.
        StyleSpan styleSpan = new StyleSpan(1);
        int indexOf2 = charSequence.indexOf(charSequence);
        if (indexOf2 != -1) {
            spannableString2.setSpan(styleSpan, indexOf2, charSequence.length() + indexOf2, 17);
        }
        textView.setText(spannableString2);
        textView.setBackgroundResource(R.drawable.shape_rect_f0edfe_0_8dp);
        MelteFenWorksSelectActivity melteFenWorksSelectActivity = this.activity;
        // fragmentClasses is indexed by tab position, so its order has to match the tab order or
        // the wrong fragment is shown.
        Class fragmentClass = (Class) melteFenWorksSelectActivity.fragmentClasses.get(melteFenWorksSelectActivity.selectedIndex);
        melteFenWorksSelectActivity.showFragment(melteFenWorksSelectActivity.getSupportFragmentManager(), fragmentClass, this.activity.binding.container.getId());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_tab_title);
        // Setting the plain String from toString() removes the color and bold spans added on
        // selection, so the text color set next takes effect.
        textView.setText(textView.getText().toString());
        textView.setTextColor(this.activity.getColor(R.color.M_C1));
        textView.setBackgroundResource(R.drawable.shape_rect_white_10dp);
    }
}
