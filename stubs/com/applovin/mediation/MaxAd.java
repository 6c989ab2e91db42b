// Stand-in for AppLovin MAX (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its display, revenue, reward and hide callbacks in order. Only what the Lanvotec SDK calls.
package com.applovin.mediation;

public class MaxAd {
    private final MaxAdFormat format;
    private final String adUnitId;
    private String placement;

    public MaxAd(MaxAdFormat format, String adUnitId) {
        this.format = format;
        this.adUnitId = adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        return "AppLovin";
    }

    // what one impression of the stand-in pays, in USD
    public double getRevenue() {
        return format == MaxAdFormat.BANNER ? 0.0005 : 0.01;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
