// Stand-in for the SafeDK runtime's timing statistics: keeps the time spent per measured signature.
package com.safedk.android.analytics;

import java.util.HashMap;
import java.util.Map;

public class StartTimeStats {
    private static final StartTimeStats INSTANCE = new StartTimeStats();

    private final Map<String, Long> started = new HashMap<>();
    private final Map<String, Long> spent = new HashMap<>();

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public synchronized void startMeasure(String sdk, String signature) {
        started.put(signature, System.nanoTime());
    }

    /** Adds the time since the matching start; a stop with no start is ignored. */
    public synchronized void stopMeasure(String signature) {
        Long start = started.remove(signature);
        if (start != null) {
            spent.merge(signature, System.nanoTime() - start, Long::sum);
        }
    }
}
