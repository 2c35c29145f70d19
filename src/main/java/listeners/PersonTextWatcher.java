package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.privatro.libaiperson.DallaVoMakeActivity;

/**
 * Follows the text of DallaVoMakeActivity's input: the count against the 500 limit, the clear
 * button, and the generate button, which is on for 21 to 499 characters.
 */
public final class PersonTextWatcher implements TextWatcher {
    public final DallaVoMakeActivity activity;

    public PersonTextWatcher(DallaVoMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        activity.tvInputLimit.setText(length + "/500");
        activity.tvClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
        if (length > 20 && length < 500) {
            activity.enableBornButton();
        } else {
            activity.disableBornButton();
        }
    }
}
