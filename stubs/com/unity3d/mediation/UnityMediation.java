// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.mediation.errors.SdkInitializationError;

public class UnityMediation {
    public static void initialize(final InitializationConfiguration config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.d("UnityMediation", "initialize game " + config.gameId);
                if (config.listener == null) return;
                if (config.gameId == null || config.gameId.isEmpty()) {
                    config.listener.onInitializationFailed(SdkInitializationError.INVALID_GAME_ID, "game id is empty");
                } else {
                    config.listener.onInitializationComplete();
                }
            }
        });
    }
}
