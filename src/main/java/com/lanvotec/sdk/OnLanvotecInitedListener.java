/*
 * Callback through which the SDK hands attribution data to the game.
 */
package com.lanvotec.sdk;

public interface OnLanvotecInitedListener {
    void onLanvotecInited(LanvotecData data);
}
