// Stand-in for the Fetch download library (not served): what fetches a request's bytes.
package com.tonyodev.fetch2core;

import java.io.IOException;
import java.io.InputStream;

public interface Downloader {
    enum FileDownloaderType { SEQUENTIAL, PARALLEL }

    /** An open response body: its length (-1 when unknown) and stream. */
    interface Response extends java.io.Closeable {
        long getContentLength();
        InputStream getByteStream();
    }

    /** Opens the URL; an HTTP error status throws with that code. */
    Response execute(String url) throws IOException;
}
