/*
 * Shows a live count of the prompt's characters, with line breaks and spaces not counted, as
 * "count/200" in the owner fragment's counter, and turns the count red once it passes 200. Only
 * afterTextChanged does any work; the other two TextWatcher callbacks are empty.
 */
package app.imgvideo2;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

public final class CharCountWatcher implements TextWatcher {

    public final ThreeImgToVideoFragment owner;

    public CharCountWatcher(ThreeImgToVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The update is skipped when the fragment is not added or its binding has no counter view,
        // so a late edit never writes to a missing view.
        if (owner.isAdded() && owner.viewBinding.wordCountText != null) {
            String text = s.toString();
            // Line breaks and spaces do not count towards the limit
            String cleaned = text.replaceAll("\n", "");
            cleaned = cleaned.replaceAll(" ", "");
            int textLength = cleaned.length();
            // Example: "ab c\nd" leaves "abcd", 4 counted characters, and shows 4/200. Exactly 200
            // stays plain, while 201 shows 201 in red followed by /200.
            if (textLength > 200) {
                String hexColor = "<font color='#FF0000'>" + textLength + "</font>" + "/" + 200;
                owner.viewBinding.wordCountText.setText(Html.fromHtml(hexColor));
            } else {
                String textLengthStr = String.valueOf(textLength);
                String currentText = textLengthStr.concat("/");
                String maxLengthStr = String.valueOf(200);
                owner.viewBinding.wordCountText.setText(currentText.concat(maxLengthStr));
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
