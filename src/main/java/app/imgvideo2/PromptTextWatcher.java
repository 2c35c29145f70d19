/*
 * Keeps AiWordVideoOuterFragment's prompt counter and selections in step with the text. It counts
 * characters other than spaces and newlines against 300 and shows the count in red above that
 * limit. It then drops the selected history or inspiration once the text stops matching it
 * exactly, and finally refreshes the make button.
 */
package app.imgvideo2;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import logging.Logger2;

public final class PromptTextWatcher implements TextWatcher {

 
    public final AiWordVideoOuterFragment fragment;


    public PromptTextWatcher(AiWordVideoOuterFragment aiVideoMainFragment) {
        this.fragment = aiVideoMainFragment;
    }


    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing runs while the fragment is not added, so the binding and view model are not
        // touched then.
        if (this.fragment.isAdded()) {
            String inputText = editable.toString();
            int length = inputText.replaceAll("\n", "").replaceAll(" ", "").length();
            if (length > 300) {
                this.fragment.binding.tvWords.setText(Html.fromHtml("<font color='#FF0000'>" + length + "</font>" + "/" + 300));
            } else {
                this.fragment.binding.tvWords.setText(String.valueOf(length) + "/" + 300);
            }
            // The comparison uses the raw text, so even one added space unlinks the history entry.
            // generateVideo then no longer sends it as sameId.
            if (this.fragment.selectedHistory != null && !inputText.equals(this.fragment.selectedHistory.prompt)) {
                Logger2.e("dbg listDTO=null");
                this.fragment.selectedHistory = null;
            }
            // The same rule applies to inspirations, so editing the words removes the recommendId
            // from the next submission.
            if (this.fragment.selectedInspiration != null && !inputText.equals(this.fragment.selectedInspiration.inspirationWords)) {
                Logger2.e("dbg chooseMaterial=null");
                this.fragment.selectedInspiration = null;
            }
            this.fragment.updateMakeButton();
        }
    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }



    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }



}
