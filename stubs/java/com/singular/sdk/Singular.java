// Stand-in for the Singular attribution SDK. Its server is not rebuilt: the events go to the
// SingularInstance's ApiManager, which records them as sent while the device is connected.
package com.singular.sdk;

import android.content.Context;

import com.singular.sdk.internal.SingularInstance;

import org.json.JSONObject;

public class Singular {
    private static SingularInstance instance;

    /** Starts a new session; a session started before ends. */
    public static synchronized void init(Context context, SingularConfig config) {
        long sessionId = 1;
        if (instance != null) {
            sessionId = instance.getSessionId() + 1;
            instance.stop();
        }
        instance = new SingularInstance(context, config, sessionId);
    }

    /** Forgets the started instance, as a fresh process would; for the stand-in's callers. */
    public static synchronized void reset() {
        instance = null;
    }

    public static synchronized SingularInstance getInstance() {
        return instance;
    }

    /** The session's id, or -1 until init. */
    public static synchronized long getSessionId() {
        return instance == null ? -1 : instance.getSessionId();
    }

    public static synchronized void setCustomUserId(String customUserId) {
        if (instance != null) {
            instance.setCustomUserId(customUserId);
        }
    }

    public static void revenue(String currency, double amount) {
        send("revenue " + currency + " " + amount);
    }

    public static void event(String name) {
        send("event " + name);
    }

    public static void eventJSON(String name, JSONObject args) {
        send("event " + name + " " + args);
    }

    private static synchronized void send(String event) {
        if (instance != null) {
            instance.getApiManager().add(event);
        }
    }
}
