// Stand-in for the Fetch download library (not served): one block of a download; downloads here run as one sequential block.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    long getDownloadedBytes();
}
