package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps FileOutputStream writes made from the wearable package so that file access can be refused
 * for that package alone.
 */
public class AndroidWearFilesBridge {

    /** SafeDK Partial-Files
     > Scope
     Lcom/google/android/gms/wearable

     > Process
     # Throws IOException in case files access is disabled
     # Api used to write to file's output stream
     */
    public static void fileOutputStreamWrite(FileOutputStream targetInstance, byte[] b) throws IOException {
        Logger.d("AndroidWearFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AndroidWearFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[B)V");

        // The check runs before every write, so a refusal stops writes even on a stream that is
        // already open.
        if (!FilesBridge.isFilesEnabled("com.google.android.gms.wearable")) {
            throw new IOException();
        }

        targetInstance.write(b);
    }
}
