/*
 * Performs one form-encoded POST and reports back through the callback on whichever thread runs
 * it. The given URL is first mapped through DataService.url, and the body is then written to that
 * address. A 200 status reads the whole response and calls onSuccess. Any other status reads the
 * error stream and calls onError with that code, and an exception along the way calls onError with
 * -1.
 */
package app.net.http;

import app.net.http.HttpClient.HttpCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpTask implements Runnable {
    /**
     * Both timeouts are in milliseconds, as HttpURLConnection takes them.
     */
    public final int connectTimeout;
    public final int readTimeout;
    public final String url;
    public final String body;
    public final HttpCallback callback;

    public HttpTask(int connectTimeout, int readTimeout, HttpCallback callback, String url, String body) {
        this.url = url;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public void run() {
        String requestUrl = url;
        int connectMs = connectTimeout;
        int readMs = readTimeout;
        String requestBody = body;
        HttpCallback resultCallback = callback;
        try {
            // The request goes to the address DataService.url returns for the given URL, which
            // need not be that URL itself.
            URL endpoint = new URL(com.privatro.baselib.net.DataService.url(requestUrl));
            HttpURLConnection connection = (HttpURLConnection) endpoint.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectMs);
            connection.setReadTimeout(readMs);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.connect();
            OutputStream outputStream = connection.getOutputStream();
            // getBytes with no charset uses the platform default encoding. A null body throws here
            // and ends in onError with -1.
            outputStream.write(requestBody.getBytes());
            outputStream.flush();
            outputStream.close();
            String responseText = "";
            int statusCode = connection.getResponseCode();
            if (statusCode == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                // Lines are joined with no separator, so line breaks in the response are lost:
                // "a\nb" arrives as "ab".
                while ((line = reader.readLine()) != null)
                    responseText = responseText + line;
                reader.close();
                connection.disconnect();
                if (resultCallback != null)
                    resultCallback.onSuccess(responseText);
            } else {
                connection.disconnect();
                StringBuffer errorBody = new StringBuffer();
                // The finally block still calls onError when reading the error stream throws and
                // the catch returns. A missing error stream leads the same way to onError with
                // this status and an empty message.
                try {
                    BufferedReader errorReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                    String errorLine;
                    while ((errorLine = errorReader.readLine()) != null)
                        errorBody.append(errorLine);
                    errorReader.close();
                } catch (Exception readError) {
                    return;
                } finally {
                    if (resultCallback != null)
                        resultCallback.onError(statusCode, errorBody.toString());
                }
            }
        } catch (Exception exception) {
            // Failures before a response is handled, such as a malformed URL, a timeout or a
            // refused connection, land here and are reported with code -1. An exception thrown by
            // onSuccess itself is also caught here, so the callback then receives onError as well.
            exception.printStackTrace();
            if (resultCallback != null)
                resultCallback.onError(-1, exception.getMessage());
        }
    }
}
