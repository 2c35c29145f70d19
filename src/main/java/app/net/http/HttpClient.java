/*
 * Starts form POST requests on a new thread for each call, with a 10000 ms connect timeout and a
 * 5000 ms read timeout. The outcome is reported through HttpCallback, and both post methods
 * forward to postAsync unchanged.
 */
package app.net.http;

public final class HttpClient {
    public static final int BASE;

    static {
        BASE = 0;
        System.currentTimeMillis();
    }

    public static void postAsync(String url, String body, HttpCallback callback) {
        (new Thread(new HttpTask(10000, 5000, callback, url, body))).start();
    }

    /** A form-encoded POST (body "a=1&b=2"), answered on its own thread. */
    public static void post(String url, String body, HttpCallback callback) {
        postAsync(url, body, callback);
    }

    public static void postForm(String url, String body, HttpCallback callback) {
        postAsync(url, body, callback);
    }

    /**
     * Called from the request thread, not the caller's: onSuccess gets the response text, and
     * onError gets a status code, or -1, with a message.
     */
    public interface HttpCallback {
        void onSuccess(String pResult);

        void onError(int pCode, String pMessage);
    }
}
