// Stand-in for AppLovin MAX (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its display, revenue, reward and hide callbacks in order. Only what the Lanvotec SDK calls.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
