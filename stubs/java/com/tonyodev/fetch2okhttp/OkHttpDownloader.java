// Stand-in for the Fetch download library (not served): fetches with the served OkHttp client it is given.
package com.tonyodev.fetch2okhttp;

import com.tonyodev.fetch2core.Downloader;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The FileDownloaderType argument is ignored, so each download is one sequential request, unlike
 * Fetch, where PARALLEL splits a file into ranged parts.
 */
public class OkHttpDownloader implements Downloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this(client, FileDownloaderType.SEQUENTIAL);
    }

    public OkHttpDownloader(OkHttpClient client, FileDownloaderType type) {
        this.client = client;
    }

    @Override
    public Response execute(String url) throws IOException {
        final okhttp3.Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException(response.code());
        }
        return new Response() {
            public long getContentLength() { return response.body().contentLength(); }
            public InputStream getByteStream() { return response.body().byteStream(); }
            public void close() { response.close(); }
        };
    }

    /** An HTTP error status from the server. */
    public static class HttpException extends IOException {
        public final int code;

        public HttpException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
