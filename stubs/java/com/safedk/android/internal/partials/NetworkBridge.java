// Stand-in for the SafeDK runtime's network gate and request monitor: keeps the monitored URLs per SDK.
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkBridge {
    private static final Map<String, List<String>> requests = new HashMap<>();

    public static boolean isNetworkEnabled(String sdk) {
        return DexBridge.isEnabled(sdk, DexBridge.NETWORK);
    }

    public static synchronized void monitorRequest(String sdk, long startMillis, String url) {
        requests.computeIfAbsent(sdk, k -> new ArrayList<>()).add(url);
    }

    public static synchronized List<String> getMonitoredRequests(String sdk) {
        return new ArrayList<>(requests.getOrDefault(sdk, new ArrayList<>()));
    }
}
