/*
 * Collects InputFilters in filters. applyFilters sizes an array to that list and hands it, with
 * the EditText, to FilterApplier on a new cached thread pool.
 */
package com.privatro.baselib.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public final class InputFilterHelper {

    public final ArrayList<InputFilter> filters = new ArrayList<>();

    public final void applyFilters(EditText editText) {
        InputFilter[] inputFilterArr = new InputFilter[this.filters.size()];
        Executors.newCachedThreadPool().execute(new FilterApplier(this, inputFilterArr, editText));
    }
}
