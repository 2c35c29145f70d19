/*
 * Two-way callback: onSuccess carries a String, onFailure carries nothing.
 */
package app.download;

public interface SuccessCallback {
    void onSuccess(String result);

    void onFailure();
}
