// Stand-in for the Tapjoy SDK (an offerwall ad service, not rebuilt here): the offerwall placement shows and is
// dismissed in order, and the currency it reports as earned is what awardCurrency gave since the last check (0 unless a
// test awards some). Only what the Lanvotec SDK calls.
package com.tapjoy;

import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean ready = false;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        if (!Tapjoy.connected || name == null || name.isEmpty()) {
            listener.onRequestFailure(this, new TJError(0, "not connected or no placement name"));
            return;
        }
        ready = true;
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        if (!ready) return;
        ready = false;
        Log.d("Tapjoy", "placement " + name + " shown");
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
