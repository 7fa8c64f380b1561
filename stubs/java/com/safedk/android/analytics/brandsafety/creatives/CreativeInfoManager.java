// Stand-in for the SafeDK runtime's creative tracking: hands each stream back and notes the URLs per SDK.
package com.safedk.android.analytics.brandsafety.creatives;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreativeInfoManager {
    private static final Map<String, List<String>> urls = new HashMap<>();

    public static InputStream a(String sdk, String url, InputStream in, Map<String, List<String>> headers) {
        a(sdk, url);
        return in;
    }

    public static OutputStream a(String sdk, String url, OutputStream out) {
        a(sdk, url);
        return out;
    }

    public static synchronized void a(String sdk, String url) {
        urls.computeIfAbsent(sdk, k -> new ArrayList<>()).add(url);
    }

    public static synchronized List<String> getUrls(String sdk) {
        return new ArrayList<>(urls.getOrDefault(sdk, new ArrayList<>()));
    }
}
