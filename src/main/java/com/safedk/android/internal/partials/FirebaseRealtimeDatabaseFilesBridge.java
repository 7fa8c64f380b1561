/*
 * Logs each call, then builds a PrintWriter over the given Writer with no access check.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.PrintWriter;
import java.io.Writer;

public class FirebaseRealtimeDatabaseFilesBridge {

    /** SafeDK Partial-Files
     > Process
     Api used to create a new PrintWriter instance
     */
    public static PrintWriter printWriterCtor(Writer writer) {
        Logger.d("FirebaseRealtimeDatabaseFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FirebaseRealtimeDatabaseFilesBridge;->printWriterCtor(Ljava/io/Writer;)Ljava/io/PrintWriter;");

        // Unlike the other bridges, nothing here can deny or fail the call; the PrintWriter always
        // wraps the caller's writer.
        return new PrintWriter(writer);
    }
}
