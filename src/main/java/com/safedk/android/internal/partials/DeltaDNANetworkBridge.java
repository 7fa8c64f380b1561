/*
 * Gates and reports java.net calls made under the com.deltadna.android.sdk package key. Each
 * method logs its own signature, then asks NetworkBridge whether network access is enabled for
 * that key and throws an IOException with the same message if not, so the real URL or connection
 * is never touched. The methods after openConnection take a start timestamp, make the real call,
 * and pass the key, start time and URL string to NetworkBridge.monitorRequest. The stream and
 * response-code methods also hand the URL to CreativeInfoManager.a.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields and has only static methods, so calls from any thread share no state here.
 */
public class DeltaDNANetworkBridge {
    /** SafeDK Partial-Network
     > Scope
     Lcom/deltadna/android/sdk

     > Process
     Api used to retrieve a URL connection
     */
    public static URLConnection urlOpenConnection(URL targetInstance) throws IOException {
        // Logging comes before the gate, so denied calls still leave a log line.
        Logger.d("DeltaDNANetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DeltaDNANetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");

        if (!NetworkBridge.isNetworkEnabled("com.deltadna.android.sdk")) {
            throw new IOException("Network access denied.");
        }

        // Reached only when access is enabled; when denied, no URLConnection object is created at
        // all.
        return targetInstance.openConnection();
    }

    /** SafeDK Partial-Network
     > Scope
     Lcom/deltadna/android/sdk

     > Process
     Send report to URL connect request
     */
    public static void urlConnectionConnect(URLConnection targetInstance)
            throws IOException {
        Logger.d("DeltaDNANetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DeltaDNANetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");

        if (!NetworkBridge.isNetworkEnabled("com.deltadna.android.sdk")) {
            throw new IOException("Network access denied.");
        }

        // Start is read before connect; if connect throws, the exception propagates and
        // monitorRequest is never called, so failed connects go unreported.
        long start = System.currentTimeMillis();
        targetInstance.connect();
        NetworkBridge.monitorRequest("com.deltadna.android.sdk", start, targetInstance.getURL().toString());
    }

    /** SafeDK Partial-Network
     > Scope
     Lcom/deltadna/android/sdk

     > Process
     Send report to url open stream request and monitor requested creative for brand safety violation
     */
    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance)
            throws IOException {
        Logger.d("DeltaDNANetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DeltaDNANetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");

        if (!NetworkBridge.isNetworkEnabled("com.deltadna.android.sdk")) {
            throw new IOException("Network access denied.");
        }

        long start = System.currentTimeMillis();
        String urlString = targetInstance.getURL().toString();
        // Header fields are read before getInputStream; on an HttpURLConnection this already sends
        // the request, which is why start is captured first.
        Map<String, List<String>> headerFields = targetInstance.getHeaderFields();
        // Callers get the stream returned by CreativeInfoManager.a, not necessarily the
        // connection's own stream, so their reads go through whatever it returns.
        InputStream inputStream = CreativeInfoManager.a("com.deltadna.android.sdk", urlString, targetInstance.getInputStream(), headerFields);
        // Runs only after the stream is obtained; an exception from getInputStream or
        // getHeaderFields skips the report.
        NetworkBridge.monitorRequest("com.deltadna.android.sdk", start, urlString);
        return inputStream;
    }

    /** SafeDK Partial-Network
     > Scope
     Lcom/deltadna/android/sdk

     > Process
     Send report to url open stream request and monitor created request for brand safety violation
     */
    public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance)
            throws IOException {
        Logger.d("DeltaDNANetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DeltaDNANetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");

        if (!NetworkBridge.isNetworkEnabled("com.deltadna.android.sdk")) {
            throw new IOException("Network access denied.");
        }

        long start = System.currentTimeMillis();
        // The start time covers only opening the stream; the caller's writes happen after this
        // method returns, so after monitorRequest has run.
        OutputStream outputStream = targetInstance.getOutputStream();
        String urlString = targetInstance.getURL().toString();
        // Callers write through the stream from CreativeInfoManager.a rather than straight to
        // outputStream.
        OutputStream trackedOutputStream = CreativeInfoManager.a("com.deltadna.android.sdk", urlString, outputStream);
        NetworkBridge.monitorRequest("com.deltadna.android.sdk", start, urlString);
        return trackedOutputStream;
    }

    /** SafeDK Partial-Network
     > Scope
     Lcom/deltadna/android/sdk

     > Process
     Send report to response code request and monitor creative for brand safety violations
     */
    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
        Logger.d("DeltaDNANetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/DeltaDNANetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");

        if (!NetworkBridge.isNetworkEnabled("com.deltadna.android.sdk")) {
            throw new IOException("Network access denied.");
        }

        long start = System.currentTimeMillis();
        // If getResponseCode throws, neither monitorRequest nor CreativeInfoManager.a runs and the
        // exception reaches the caller.
        int responseCode = targetInstance.getResponseCode();
        String urlString = targetInstance.getURL().toString();
        // The report comes first, then CreativeInfoManager.a; the code is kept in a local and
        // returned unchanged, so a 404 comes back as 404 after both calls.
        NetworkBridge.monitorRequest("com.deltadna.android.sdk", start, urlString);
        CreativeInfoManager.a("com.deltadna.android.sdk", urlString);
        return responseCode;
    }
}
