/*
 * Generic single-method callback that receives one value of type T.
 */
package app.callback;

public interface ValueCallback2<T> {
    void onValue(T data);
}
