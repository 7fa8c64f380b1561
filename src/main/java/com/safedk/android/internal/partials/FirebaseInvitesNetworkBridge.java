/*
 * Wraps WebView.loadData for the com.google.android.gms.appinvite key.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.utils.Logger;

public class FirebaseInvitesNetworkBridge {

    /** SafeDK Partial-Network
     > Scope
     Lcom/google/android/gms/appinvite

     > Process
     # Conditionally loading data into WebView instance
     */
    public static void webviewLoadData(WebView targetInstance, String data, String mimeType,
                                       String encoding) {
        Logger.d("FirebaseInvitesNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/FirebaseInvitesNetworkBridge;->webviewLoadData(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");

        // When access is disabled the call is skipped without any exception, so the WebView keeps
        // whatever content it already had and the caller gets no sign of the skip.
        if (NetworkBridge.isNetworkEnabled("com.google.android.gms.appinvite")) {
            targetInstance.loadData(data, mimeType, encoding);
        }
    }
}
