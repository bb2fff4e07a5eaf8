// Stand-in for the Fetch download library (not served): a URL to download into a file.
package com.tonyodev.fetch2;

public class Request {
    private final String url;
    private final String file;
    private Priority priority = Priority.NORMAL;
    private NetworkType networkType = NetworkType.ALL;

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
    }

    /** The same URL into the same file is the same download. */
    public int getId() {
        return (url + "|" + file).hashCode();
    }

    public String getUrl() { return url; }
    public String getFile() { return file; }
    /**
     * Priority and network type are stored but never read here, unlike Fetch, which uses both.
     */
    public void setPriority(Priority priority) { this.priority = priority; }
    public void setNetworkType(NetworkType networkType) { this.networkType = networkType; }
}
