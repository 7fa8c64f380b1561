// Stand-in for the SafeDK runtime's bridge: holds which SDKs, or which of their uses (files, network,
// camera, accelerometer), are switched off. Everything is on until a test's own call switches it off.
package com.safedk.android.internal;

import com.safedk.android.analytics.StartTimeStats;

import java.util.HashSet;
import java.util.Set;

public class DexBridge {
    public static final String FILES = "files";
    public static final String NETWORK = "network";
    public static final String CAMERA = "camera";
    public static final String ACCELEROMETER = "accelerometer";

    private static final Set<String> switchedOff = new HashSet<>();

    /** Switches an SDK, or with a use one of its uses only, off or on again. */
    public static synchronized void setEnabled(String sdk, String use, boolean enabled) {
        String key = use == null ? sdk : sdk + "/" + use;
        if (enabled) {
            switchedOff.remove(key);
        } else {
            switchedOff.add(key);
        }
    }

    public static synchronized boolean isSDKEnabled(String sdk) {
        return !switchedOff.contains(sdk);
    }

    /** A use is on while both the SDK and that use are on. */
    public static synchronized boolean isEnabled(String sdk, String use) {
        return isSDKEnabled(sdk) && !switchedOff.contains(sdk + "/" + use);
    }

    /** Takes "sdk|signature"; starts a measure of the signature when the SDK is on, and says whether it is. */
    public static boolean startMeasureIfSDKEnabled(String sdkAndSignature) {
        int bar = sdkAndSignature.indexOf('|');
        String sdk = sdkAndSignature.substring(0, bar);
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, sdkAndSignature.substring(bar + 1));
        return true;
    }

    /** An empty value of the type with this descriptor: "" for a String, a new instance where it can be made, else null. */
    public static Object generateEmptyObject(String typeDescriptor) {
        if ("Ljava/lang/String;".equals(typeDescriptor)) {
            return "";
        }
        if (!typeDescriptor.startsWith("L") || !typeDescriptor.endsWith(";")) {
            return null;
        }
        String className = typeDescriptor.substring(1, typeDescriptor.length() - 1).replace('/', '.');
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
