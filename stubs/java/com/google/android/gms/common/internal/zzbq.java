// Stand-in for Play services' preconditions: a string that must not be empty.
package com.google.android.gms.common.internal;

public class zzbq {
    public static String zzgh(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
