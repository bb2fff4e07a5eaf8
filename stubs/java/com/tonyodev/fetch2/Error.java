// Stand-in for the Fetch download library (not served): why a download failed.
package com.tonyodev.fetch2;

/**
 * Fetch's Error has many more values than these five.
 */
public enum Error { NONE, HTTP_NOT_FOUND, HTTP_ERROR, CONNECTION_FAILED, WRITE_FAILED }
