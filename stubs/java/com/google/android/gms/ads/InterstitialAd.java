// Stand-in for the ad service (not served): every load answers "no ad" (ERROR_CODE_NO_FILL) on the
// main looper, unless a test itself has called setFillForTest(true).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean fill;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public static void setFillForTest(boolean fillForTest) {
        fill = fillForTest;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (fill) listener.onAdLoaded();
                else listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Shows the ad; the user closes it at once. */
    public void show() {
        // Calls back even when no ad has loaded; the real ad shows nothing then.
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
