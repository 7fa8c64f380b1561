// Stand-in for Singular's logger: formatted debug lines to android.util.Log.
package com.singular.sdk.internal;

import android.util.Log;

public class SingularLog {
    private final String tag;

    private SingularLog(String tag) {
        this.tag = tag;
    }

    public static SingularLog getLogger(String name) {
        return new SingularLog("Singular_" + name);
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
