/*
 * Callback contract that delivers a list of results or a cancellation notice.
 */
package app.callback;

import java.util.ArrayList;

public interface CancelableCallback<T> {
    void onResult(ArrayList<T> items);
    
    void onCancel();
}
