/*
 * Holds the EditText for a SceneWordAdapter word-selection listener; only the reference is kept
 * here.
 */
package com.privatro.metasearchaichat.adapters;

import android.widget.EditText;

public final class TextInputBinder implements SceneWordAdapter.WordSelectListener {
    public final EditText editText;

    public TextInputBinder(EditText editText) {
        this.editText = editText;
    }
}
