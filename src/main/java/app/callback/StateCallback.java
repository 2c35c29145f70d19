/*
 * Callback contract that reports the start, finish and error of some operation.
 */
package app.callback;

public interface StateCallback {
    void onStart();
    
    void onFinish();
    
    void onError();
}
