// Stand-in for the Fetch download library (not served): how many downloads run at once and what fetches them.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2core.Downloader;

/**
 * enableAutoStart and enableRetryOnNetworkGain are ignored here, unlike Fetch, which honours them;
 * an unset downloader stays null rather than Fetch's default.
 */
public class FetchConfiguration {
    final Context application;
    final int concurrentLimit;
    final Downloader downloader;

    private FetchConfiguration(Builder builder) {
        application = builder.application;
        concurrentLimit = builder.concurrentLimit;
        downloader = builder.downloader;
    }

    public static class Builder {
        private final Context application;
        private int concurrentLimit = 1;
        private Downloader downloader;

        public Builder(Context context) {
            application = context.getApplicationContext();
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        /** The last downloader set is the one used. */
        public Builder setHttpDownloader(Downloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder enableAutoStart(boolean enabled) {
            return this;
        }

        public Builder enableRetryOnNetworkGain(boolean enabled) {
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(this);
        }
    }
}
