package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener: an InterstitialAd calls onAdClosed when its shown ad is dismissed.
 */
public class AdListener {

    public void onAdClosed() {
    }
}
