/*
 * Wraps an HttpURLConnection to turn a failed response into a readable message. readErrorBody
 * returns null for 2xx codes. Otherwise it returns a line naming the URL and status, followed by
 * the error stream's text, or just the exception message if reading fails. close disconnects the
 * connection.
 */
package app.download2;

import app.logging.ErrorLog;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection connection) {
        this.connection = connection;
    }

    public String readErrorBody() {
        boolean wasSuccessful = false;
        try {
            // Integer division maps any code from 200 to 299 to 2. If the code cannot be read, the
            // flag stays false and the message path below runs.
            wasSuccessful = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        }
        if (wasSuccessful) {
            return null;
        }
        final String resultErrorBody;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("Unable to fetch ").append(connection.getURL())
                    .append(". Failed with ").append(connection.getResponseCode())
                    .append("\n");
            // Without an error stream there is no body, so only the URL and status line is
            // returned.
            if (connection.getErrorStream() == null) {
                return builder.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder errorBuilder = new StringBuilder();
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line endings, so each line gets a newline added back.
                    errorBuilder.append(line).append('\n');
                }
            } finally {
                // Failures while closing are ignored
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            String errorBody = errorBuilder.toString();

            builder.append(errorBody);
            resultErrorBody = builder.toString();
        } catch (IOException e) {
            ErrorLog.log("get error failed ", e);
            return e.getMessage();
        }
        return resultErrorBody;
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
