// Stand-in for the SafeDK runtime's thread reporting: counts the reports per SDK.
package com.safedk.android.internal.partials;

import java.util.HashMap;
import java.util.Map;

public class ThreadBridge {
    private static final Map<String, Integer> reports = new HashMap<>();

    public static synchronized void sendThreadReport(String sdk) {
        reports.merge(sdk, 1, Integer::sum);
    }

    public static synchronized int getThreadReports(String sdk) {
        return reports.getOrDefault(sdk, 0);
    }
}
