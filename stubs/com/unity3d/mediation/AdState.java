// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

public enum AdState {
    UNLOADED,
    LOADED,
    SHOWING
}
