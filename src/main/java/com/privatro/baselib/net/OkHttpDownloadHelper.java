/*
 * Builds an OkHttp client that reports download progress. getClient adds DataServiceInterceptor as
 * an application interceptor and a network interceptor that wraps each response body in
 * ProgressResponseBody. That wrapper counts bytes as the caller reads the body and passes the
 * running total, the declared length and a done flag to the ProgressListener. Progress is reported
 * only while the body is actually read.
 */
package com.privatro.baselib.net;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class OkHttpDownloadHelper {


    /**
     * A new client is built on every call, with 30-second connect and read timeouts; the captured
     * listener receives progress for every response fetched through that client.
     */
    public static OkHttpClient getClient(final ProgressListener progressListener) {
        return new OkHttpClient.Builder()
                .addInterceptor(new DataServiceInterceptor())
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Network interceptors run after application interceptors, so this wraps
                        // the body of the response as it came off the network.
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder()
                                .body(new ProgressResponseBody(response.body(), progressListener))
                                .build();
                    }
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public interface ProgressListener {
        /**
         * fileLength comes from contentLength and is -1 when the server sends no length, so
         * percentages need a check; done is true once the source reaches end of stream.
         */
        void onProgress(long hasRead, long fileLength, boolean done);
    }

    public static class ProgressResponseBody extends ResponseBody {

        public final ResponseBody upstreamBody;
        public final ProgressListener listener;
        public BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody upstreamBody, ProgressListener listener) {
            this.upstreamBody = upstreamBody;
            this.listener = listener;
        }

        @Override
        public long contentLength() {
            return upstreamBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return upstreamBody.contentType();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached, so repeated source() calls share one
            // byte counter instead of restarting at zero.
            if (null == bufferedSource) {
                BufferedSource source = upstreamBody.source();
                bufferedSource = Okio.buffer(new ForwardingSource(source) {
                    long totalBytesRead = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long bytesRead = super.read(sink, byteCount);
                        // read returns -1 at end of stream, which adds 0; reads of 8192 and 1808
                        // bytes give 10000, and the final -1 read leaves 10000 and sets done.
                        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                        // A null listener is skipped, so the wrapper then acts as a plain
                        // pass-through.
                        if (null != listener)
                            listener.onProgress(totalBytesRead, upstreamBody.contentLength(), bytesRead == -1);
                        return bytesRead;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
