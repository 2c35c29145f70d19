/*
 * Shows ImgVideoSingleFragment's description length as "count/200", counting neither spaces nor
 * newlines. Counts above 200 are drawn in red.
 */
package app.imgvideo2;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public final class DescLengthWatcher implements TextWatcher {

    public final ImgVideoSingleFragment fragment;

    public DescLengthWatcher(ImgVideoSingleFragment imgVideoMainFragment) {
        this.fragment = imgVideoMainFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Skipped when the fragment is not added, so the binding is not touched in that state.
        if (this.fragment.isAdded()) {
            String text = editable.toString();
            // For example, "ab c\n" counts 3.
            int length = text.replaceAll("\n", "").replaceAll(" ", "").length();
            if (length > 200) {
                // At 205, for example, the text is a red "205" followed by "/200". A count of
                // exactly 200 stays plain.
                this.fragment.binding.tvWords.setText(Html.fromHtml("<font color='#FF0000'>" + length + "</font>" + "/" + 200));
                return;
            }
            this.fragment.binding.tvWords.setText(String.valueOf(length) + "/" + 200);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
