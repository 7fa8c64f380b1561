// Stand-in for the SafeDK runtime's file-access gate.
package com.safedk.android.internal.partials;

import com.safedk.android.internal.DexBridge;

public class FilesBridge {
    public static boolean isFilesEnabled(String sdk) {
        return DexBridge.isEnabled(sdk, DexBridge.FILES);
    }
}
