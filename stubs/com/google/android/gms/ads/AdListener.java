// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): the interstitial's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdLeftApplication() { }

    public void onAdOpened() { }

    public void onAdLoaded() { }

    public void onAdClicked() { }

    public void onAdImpression() { }
}
