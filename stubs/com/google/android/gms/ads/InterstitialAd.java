package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's mobile ads SDK, which no registry here serves: an interstitial that never
 * has an ad to show.
 */
public class InterstitialAd {
    public InterstitialAd(Context pContext) {
    }

    public void setAdUnitId(String pAdUnitId) {
    }

    public void loadAd(AdRequest pAdRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** There is never an ad, so nothing shows. */
    public void show() {
    }
}
