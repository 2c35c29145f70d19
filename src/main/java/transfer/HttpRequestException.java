package transfer;

/**
 * A request of the object-storage upload client failed; the message names what was being done.
 */
public class HttpRequestException extends RuntimeException {

    public HttpRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
