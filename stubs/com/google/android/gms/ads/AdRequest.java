// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): an ad request, which the
// stand-in ads log when they load.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    private final String testDevice;
    private final List<String> keywords;
    private final boolean childDirected;

    private AdRequest(Builder builder) {
        testDevice = builder.testDevice;
        keywords = builder.keywords;
        childDirected = builder.childDirected;
    }

    @Override
    public String toString() {
        return "testDevice=" + testDevice + " keywords=" + keywords + " childDirected=" + childDirected;
    }

    public static class Builder {
        private String testDevice;
        private final List<String> keywords = new ArrayList<>();
        private boolean childDirected;

        public Builder addTestDevice(String deviceId) {
            // Keeps only the last id, whereas the Google Mobile Ads builder collects every test
            // device added.
            testDevice = deviceId;
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean tag) {
            childDirected = tag;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
