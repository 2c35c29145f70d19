/*
 * Shows ImgToVideoFragment's text length as "count/200" in tvWordCount, counting neither spaces
 * nor newlines. Counts above 200 are shown in red.
 */
package app.imgvideo2;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public final class TextLengthWatcher implements TextWatcher {

    public final ImgToVideoFragment fragment;

    public TextLengthWatcher(ImgToVideoFragment imgToVideoFragment) {
        this.fragment = imgToVideoFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (this.fragment.isAdded()) {
            String text = editable.toString();
            // For example, "hi there\n" counts 7. At 201 the number turns red, and at 200 it does
            // not.
            int length = text.replaceAll("\n", "").replaceAll(" ", "").length();
            if (length > 200) {
                this.fragment.viewBinding.tvWordCount.setText(Html.fromHtml("<font color='#FF0000'>" + length + "</font>" + "/" + 200));
                return;
            }
            this.fragment.viewBinding.tvWordCount.setText(String.valueOf(length) + "/" + 200);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
