/*
 * A Runnable that copies the InputFilter list held by an InputFilterHelper into a caller-supplied
 * array by index. It then posts a SetFiltersTask carrying that array to the EditText, so the task
 * runs on the view's UI thread.
 */
package com.privatro.baselib.utils;

import android.text.InputFilter;
import android.widget.EditText;

import app.util.SetFiltersTask;

public final class FilterApplier implements Runnable {
    public final InputFilter[] filters;
    public final InputFilterHelper filterConfig;
    public final EditText editText;

    @Override
    public void run() {
        InputFilterHelper filterConfig = this.filterConfig;
        InputFilter[] filters1 = this.filters;
        EditText editText = this.editText;
        // The array must be at least as long as filterConfig.filters, or this throws
        // ArrayIndexOutOfBoundsException. Slots past the list size keep whatever the caller put
        // there.
        for (int i = 0; i < filterConfig.filters.size(); i++) {
            filters1[i] = filterConfig.filters.get(i);
        }
        editText.post(new SetFiltersTask(2, editText, filters1));
    }

    public FilterApplier(InputFilterHelper helper, InputFilter[] inputFilters, EditText editText) {
        filterConfig = helper;
        filters = inputFilters;
        this.editText = editText;
    }
}
