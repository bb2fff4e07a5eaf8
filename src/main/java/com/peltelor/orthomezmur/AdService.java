/*
 * Decides whether to show an interstitial ad before opening a song's detail screen or before
 * playing media, using a counter read from and written to PrefManager. While the counter is below
 * Utils.ADMOB_COUNT_MAX, each call adds one and continues at once. At the limit, an interstitial
 * is loaded and shown, and the flow continues after it closes. If the ad fails to load, the
 * counter is raised again and the flow continues anyway. Continuing means opening MusicDetail for
 * a song id, or calling the PlayItemAdLoaderListener for media.
 */
package com.peltelor.orthomezmur;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.peltelor.orthomezmur.activity.MusicDetail;
import com.peltelor.orthomezmur.adapter.MusicAdapter;

import dm.audiostreamer.e;

public class AdService {

    Context context;
    PrefManager prefManager;

    public AdService(Context context) {
        this.context = context;
        prefManager = new PrefManager(context);
    }

    /**
     * A null musicId only advances the counter and opens nothing.
     */
    public static void getAdIfVisibile(Context context, String musicId){
        PrefManager prefManagers = new PrefManager(context);
        int adCount = prefManagers.getAdCount();

        if(adCount >= Utils.ADMOB_COUNT_MAX)
            newInterstitialAd(context,musicId);
        else{
            adCount++;
            prefManagers.setAdCount(adCount);
            if(musicId != null)
            startDetail(context,musicId);
        }
    }

    /**
     * Below the limit this reports onAdFailed, which is the listener's path for going ahead
     * without an ad. onAdLoaded is reported only after a shown ad has closed.
     */
    public static void newAdForPlayer(Context context,e media, MusicAdapter.PlayItemAdLoaderListener adLoaderListener){
        PrefManager prefManagers = new PrefManager(context);
        int adCount = prefManagers.getAdCount();

        if(adCount >= Utils.ADMOB_COUNT_MAX)

            newPlayerInterstitialAd(context,media,adLoaderListener);
        else{
            adCount++;
            prefManagers.setAdCount(adCount);
            if(media != null)
               adLoaderListener.onAdFailed(media);
        }
    }

    public static void newInterstitialAd(final Context context, final String musicID){
        final PrefManager prefManagers = new PrefManager(context);


        // A fresh InterstitialAd is built on each call with the unit id from resources, and the
        // listener below drives every follow-up step.
        final InterstitialAd mInterstitialAd  = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                // Calls clearPreference as soon as the ad shows; opening the detail screen waits
                // for onAdClosed.
                prefManagers.clearPreference();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(musicID != null){
                    startDetail(context,musicID);
                }
            }

            // A failed load still counts as one more request. The counter stays at or above the
            // limit, so the next call tries to load an ad again.
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                int adCount = prefManagers.getAdCount();
                adCount++;
                prefManagers.setAdCount(adCount);
                if(musicID != null)
                    startDetail(context,musicID);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });
    }

    /**
     * Same load-and-show flow as newInterstitialAd, but it continues through the listener:
     * onAdLoaded after the ad closes, or onAdFailed after a load failure.
     */
    public static void newPlayerInterstitialAd(final Context context,final e media, final MusicAdapter.PlayItemAdLoaderListener adLoaderListener){
        final PrefManager prefManagers = new PrefManager(context);


        final InterstitialAd mInterstitialAd  = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                prefManagers.clearPreference();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if(media != null){
                    adLoaderListener.onAdLoaded(media);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                int adCount = prefManagers.getAdCount();
                adCount++;
                prefManagers.setAdCount(adCount);
                if(media != null)
                    adLoaderListener.onAdFailed(media);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

        });
    }


    /**
     * Passes the id under the "id" extra. Any exception from starting the activity is swallowed,
     * so a failure opens nothing and reports nothing.
     */
    public static void startDetail(Context context,String id){
        try{
            Intent detailIntent = new Intent(context, MusicDetail.class);
            Bundle b = new Bundle();
            b.putString("id",id);
            detailIntent.putExtras(b); //Put your id to your next Intent
            context.startActivity(detailIntent);
        }
        catch (Exception e){
        }
    }
}
