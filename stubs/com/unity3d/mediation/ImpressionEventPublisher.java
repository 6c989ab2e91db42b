// Stand-in for Unity Mediation (an ad service, not rebuilt here): an ad loads when its unit id is set, and showing it
// runs its show, impression, reward and close callbacks in order. Only what the Lanvotec SDK calls.
package com.unity3d.mediation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImpressionEventPublisher {
    private static final List<IImpressionListener> listeners = new CopyOnWriteArrayList<IImpressionListener>();

    public static void subscribe(IImpressionListener listener) {
        listeners.add(listener);
    }

    static void publish(ImpressionData data) {
        for (IImpressionListener l : listeners) l.onImpression(data.getAdUnitId(), data);
    }
}
