package response;

/**
 * A response of the object-storage upload client, as a download handler sees it.
 */
public class HttpResponse {
}
