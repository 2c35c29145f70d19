package com.privatro.baselib.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

import upload.CropEntityAdapterBase;

/**
 * Request body that wraps another body. Content type and bytes come from the wrapped body.
 */
public class FileProgressRequestBody extends RequestBody {
    /**
     * 实际请求体的引用
     */
    public final RequestBody body;

    public BufferedSink bufferedSink;


    /**
     * callback is accepted but never stored.
     */
    public FileProgressRequestBody(RequestBody body, CropEntityAdapterBase callback) {
        this.body = body;
    }



    /**
     * Returns the Content-Type header for this body.
     *
     * @return the media type
     */
    @Override
    public MediaType contentType() {
        return body.contentType();
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The sink is wrapped again on every writeTo call, since each call may bring a new sink.
        bufferedSink = null;
        if (null == bufferedSink) {
            ForwardingSink wrap = new ForwardingSink(sink) {
                long bytesWritten = 0L;
                long contentLength = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);

                    // The length is read on the first write and kept. If it is 0 it is read again
                    // on each write.
                    if (contentLength == 0) {
                        //获得contentLength的值，后续不再调用
                        contentLength = body.contentLength();
                    }
                    //增加当前写入的字节数
                    bytesWritten += byteCount;
                    //没有可用的进度回调
                }
            };

            bufferedSink = Okio.buffer(wrap);
            body.writeTo(bufferedSink);
            // The flush is needed so bytes still held in the Okio buffer reach the real sink.
            bufferedSink.flush();
        }
    }

}
