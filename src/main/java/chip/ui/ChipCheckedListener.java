/*
 * Forwards a Chip's checked-state changes, first to the handler in the chip's field j if it is
 * set, then to the listener in field i. Because of this order, the j handling finishes before the
 * second listener is told.
 */
package chip.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.internal.g_2;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip2) {
        this.chip = chip2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Chip chip2 = this.chip;
        g_2.a_2<Chip> internalListener = chip2.j;
        if (internalListener != null) {
            com.google.android.material.internal.a_2 groupListener = (com.google.android.material.internal.a_2) internalListener;
            // On check it calls a.a(chip) and on uncheck a.e(chip, a.e); in both cases a.d() runs
            // only when that call returns true.
            if (z) {
                if (groupListener.a.a(chip2)) {
                    groupListener.a.d();
                }
            } else {
                com.google.android.material.internal.b_2 group = groupListener.a;
                if (group.e(chip2, group.e)) {
                    groupListener.a.d();
                }
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip2.i;
        // With no listener in i, only the j handling takes place.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
    }
}
