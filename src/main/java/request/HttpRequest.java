package request;

/**
 * A request of the object-storage upload client, as a download handler sees it.
 */
public class HttpRequest {
}
