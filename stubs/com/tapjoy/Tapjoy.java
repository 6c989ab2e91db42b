// Stand-in for the Tapjoy SDK (an offerwall ad service, not rebuilt here): the offerwall placement shows and is
// dismissed in order, and the currency it reports as earned is what awardCurrency gave since the last check (0 unless a
// test awards some). Only what the Lanvotec SDK calls.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class Tapjoy {
    private static final String TAG = "Tapjoy";
    private static final String CURRENCY = "coins";
    static boolean connected = false;
    private static int balance = 0;
    private static int unreported = 0;
    private static TJEarnedCurrencyListener earnedListener;

    public static boolean connect(Context context, String sdkKey) {
        connected = sdkKey != null && !sdkKey.isEmpty();
        Log.d(TAG, "connect " + sdkKey + (connected ? "" : ": no sdk key"));
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedListener = listener;
    }

    public static synchronized void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (!connected) {
            if (listener != null) listener.onGetCurrencyBalanceResponseFailure("not connected");
            return;
        }
        int earned = unreported;
        unreported = 0;
        if (listener != null) listener.onGetCurrencyBalanceResponse(CURRENCY, balance);
        if (earnedListener != null) earnedListener.onEarnedCurrency(CURRENCY, earned);
    }

    public static synchronized void awardCurrency(int amount, TJAwardCurrencyListener listener) {
        balance += amount;
        unreported += amount;
        if (listener != null) listener.onAwardCurrencyResponse(CURRENCY, balance);
    }
}
