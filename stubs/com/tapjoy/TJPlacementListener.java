// Stand-in for the Tapjoy SDK (an offerwall ad service, not rebuilt here): the offerwall placement shows and is
// dismissed in order, and the currency it reports as earned is what awardCurrency gave since the last check (0 unless a
// test awards some). Only what the Lanvotec SDK calls.
package com.tapjoy;

public interface TJPlacementListener {
    void onRequestSuccess(TJPlacement placement);

    void onRequestFailure(TJPlacement placement, TJError error);

    void onContentReady(TJPlacement placement);

    void onContentShow(TJPlacement placement);

    void onContentDismiss(TJPlacement placement);
}
