/*
 * Holds direct references to a button, two text views, a content object of any type and a line
 * view, so callers can reach them without repeated lookups; the constructor stores each reference
 * as given.
 */
package ui.screen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import z2.a_2;

public final class ButtonTextBinding implements a_2 {

    public final Button button;

    public final TextView titleText;

    public final TextView address;

    public final Object content;

    public final View line;

    public ButtonTextBinding(ViewGroup group, Button button, TextView titleText, TextView address, Object content,
            View line) {
        this.button = button;
        this.titleText = titleText;
        this.address = address;
        this.content = content;
        this.line = line;
    }

}
