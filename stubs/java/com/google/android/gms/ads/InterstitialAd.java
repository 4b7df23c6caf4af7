// Stand-in for the ads SDK's InterstitialAd: loads at once and closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loads at once and never calls onAdLoaded, unlike the SDK.
        loaded = true;
    }

    // Whether an ad is loaded.
    public boolean isLoaded() {
        return loaded;
    }

    // Uses up the loaded ad and reports it closed.
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
