/*
 * Callback contract through which a single list of items is handed over.
 */
package app.callback;

import java.util.List;

public interface ListCallback<T> {
    void onList(List<T> items);
}
