package download;

import java.io.File;

import request.HttpRequest;
import response.HttpResponse;

/**
 * Decides where a downloaded body is written, and hears of the response.
 */
public interface FileDownloadHandler {

    File getFile(HttpRequest request);

    void onResponse(HttpRequest request, HttpResponse response);
}
