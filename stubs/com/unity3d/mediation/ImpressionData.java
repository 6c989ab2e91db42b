// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

import java.util.Locale;

public class ImpressionData {
    // what one impression of the stand-in pays, in USD
    static final String REVENUE = "0.005";

    private final String adUnitId;
    private final String format;

    ImpressionData(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdUnitFormat() {
        return format;
    }

    public String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public String getAdSourceName() {
        return "unity";
    }

    public String getAdSourceInstance() {
        return adUnitId;
    }

    public String getPublisherRevenuePerImpression() {
        return REVENUE;
    }

    @Override
    public String toString() {
        return "{adUnitId=" + adUnitId + ", format=" + format + ", country=" + getCountry()
                + ", source=" + getAdSourceName() + ", revenue=" + REVENUE + "}";
    }
}
