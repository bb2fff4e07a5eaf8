// Stand-in for the Fetch download library (not served): the state of one request's download.
package com.tonyodev.fetch2;

public class Download {
    final Request request;
    volatile Status status = Status.QUEUED;
    volatile Error error = Error.NONE;
    volatile long downloaded;
    volatile long total = -1;

    Download(Request request) {
        this.request = request;
    }

    public int getId() { return request.getId(); }
    public String getUrl() { return request.getUrl(); }
    public String getFile() { return request.getFile(); }
    public Error getError() { return error; }
    public long getDownloaded() { return downloaded; }
    public long getTotal() { return total; }

    /** Percent done, -1 while the total is unknown. */
    public int getProgress() {
        if (status == Status.COMPLETED) return 100;
        return total > 0 ? (int) (downloaded * 100 / total) : -1;
    }
}
