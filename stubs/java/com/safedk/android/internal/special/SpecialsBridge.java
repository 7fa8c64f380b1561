// Stand-in for the SafeDK runtime's bridge for calls it treats specially: adding a scope to a client builder.
package com.safedk.android.internal.special;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public class SpecialsBridge {
    public static GoogleApiClient.Builder googleApiClientBuilder_addScope(GoogleApiClient.Builder builder, Scope scope) {
        return builder.addScope(scope);
    }
}
