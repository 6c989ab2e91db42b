// Stand-in for the AnyThink SDK (an ad service, not rebuilt here): its EU check and GDPR consent level.
// Only what the Lanvotec SDK calls.
package com.anythink.core.api;

public interface ATGDPRAuthCallback {
    void onAuthResult(int level);

    void onPageLoadFail();
}
