package com.safedk.android.internal.partials;

import android.content.Context;

import com.safedk.android.utils.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Gates opening of private app files from the Remote Config package.
 */
public class FirebaseRemoteConfigFilesBridge {

    /** SafeDK Partial-Files
     > Scope
     Lcom/google/firebase/remoteconfig

     > Process
     Api used to open a private file associated with this Context's application package for reading
     */
    public static FileInputStream contextOpenFileInput(Context targetInstance, String name) throws FileNotFoundException {
        Logger.d("FirebaseRemoteConfigFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/FirebaseRemoteConfigFilesBridge;->contextOpenFileInput(Landroid/content/Context;Ljava/lang/String;)Ljava/io/FileInputStream;");

        // A denial is reported as FileNotFoundException, matching the exception openFileInput
        // declares. Callers therefore treat a blocked read the same as a missing file.
        if (!FilesBridge.isFilesEnabled("com.google.firebase.remoteconfig")) {
            throw new FileNotFoundException();
        }

        return targetInstance.openFileInput(name);
    }
}
