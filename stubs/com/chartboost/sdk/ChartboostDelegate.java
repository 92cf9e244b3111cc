// Stand-in for Chartboost (an ad service, not rebuilt here): what it tells the app about its
// interstitials.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Holds only two of the real delegate's callbacks.
 */
public abstract class ChartboostDelegate {
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) { }

    public void didCloseInterstitial(String location) { }
}
