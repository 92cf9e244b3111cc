// Stand-in for Chartboost (an ad service, not rebuilt here): why an impression failed.
package com.chartboost.sdk.Model;

public class CBError {
    /**
     * Holds only one of the real error values.
     */
    public enum CBImpressionError {
        NOT_STARTED
    }
}
