package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gates file creation and writes from the Unity purchasing package.
 */
public class UnityIAPFilesBridge {

    /** SafeDK Partial-Files
     > Scope
     Lcom/unity/purchasing

     > Process
     # Throws FileNotFoundException in case files access is disabled or the file cannot be opened
     # Api used to create a new FileOutputStream instance
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("UnityIAPFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/UnityIAPFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");

        // A denial throws FileNotFoundException, the type the FileOutputStream constructor
        // declares, so existing handlers catch it unchanged.
        if (!FilesBridge.isFilesEnabled("com.unity.purchasing")) {
            throw new FileNotFoundException();
        }

        // Opening this way truncates an existing file, as the single-argument FileOutputStream
        // constructor does.
        return new FileOutputStream(file);
    }

    /** SafeDK Partial-Files
     > Scope
     Lcom/unity/purchasing

     > Process
     # Throws IOException in case files access is disabled
     # Api used to write to file's output stream
     */
    public static void fileOutputStreamWrite(FileOutputStream targetInstance, byte[] b) throws IOException {
        Logger.d("UnityIAPFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/UnityIAPFilesBridge;->fileOutputStreamWrite(Ljava/io/FileOutputStream;[B)V");

        // The check is repeated on each write. A stream opened while access was enabled is still
        // refused once access is disabled.
        if (!FilesBridge.isFilesEnabled("com.unity.purchasing")) {
            throw new IOException();
        }

        targetInstance.write(b);
    }
}
