// Stand-in for Google Mobile Ads (not served by any registry): a full-screen ad that is never loaded,
// so show() is never reached through isLoaded().
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        // 3 is "no fill": nothing is ever loaded here.
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }

    public void show() {
    }
}
