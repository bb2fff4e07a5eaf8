// Stand-in for the Fetch download library (not served): where a download stands.
package com.tonyodev.fetch2;

/**
 * Fewer states than Fetch's Status, which also has paused, removed and added.
 */
public enum Status { QUEUED, DOWNLOADING, COMPLETED, CANCELLED, FAILED, DELETED }
