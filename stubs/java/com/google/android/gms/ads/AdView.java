// Stand-in for the ad service (not served): a banner that never gets an ad and stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request and never shows a banner, unlike the real AdView, which loads one.
     */
    public void loadAd(AdRequest request) {
    }
}
