/*
 * Gates host-name lookups made under the com.google.android.gms.cast key.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class GoogleCastNetworkBridge {
    /** SafeDK Partial-Network
     > Scope
     Lcom/google/android/gms/cast

     > Process
     Conditionally return InetAddress object for the given host name
     */
    public static InetAddress getByName(String host) throws UnknownHostException {
        Logger.d("GoogleCastNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/GoogleCastNetworkBridge;->getByName(Ljava/lang/String;)Ljava/net/InetAddress;");

        if (!NetworkBridge.isNetworkEnabled("com.google.android.gms.cast")) {
            // Thrown with no message and before any resolution, so callers see a denied lookup
            // exactly like a host that could not be resolved.
            throw new UnknownHostException();
        }

        return InetAddress.getByName(host);
    }
}
