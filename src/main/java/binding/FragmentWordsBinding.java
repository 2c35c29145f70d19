/*
 * Holds three text views of a scrolling layout as public final fields. The constructor also takes
 * the NestedScrollView root but does not keep it, so the root cannot be reached through this
 * binding.
 */
package binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import z2.a_2;

public final class FragmentWordsBinding implements a_2 {
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    public FragmentWordsBinding(
            @NonNull NestedScrollView rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
