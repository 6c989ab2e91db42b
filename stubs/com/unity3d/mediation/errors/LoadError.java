// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation.errors;

public enum LoadError {
    NO_FILL(1);

    private final int value;

    LoadError(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
