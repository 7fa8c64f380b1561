// Stand-in for Singular's sender: keeps the events it is given, and sends them (records them as sent)
// when it is woken while the device is connected.
package com.singular.sdk.internal;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ApiManager {
    private static final SingularLog logger = SingularLog.getLogger(ApiManager.class.getSimpleName());

    private final Context context;
    private final List<String> pending = new ArrayList<>();
    private final List<String> sent = new ArrayList<>();

    ApiManager(Context context) {
        this.context = context;
    }

    /** Keeps the event, and sends at once when the device is connected. */
    public void add(String event) {
        synchronized (this) {
            pending.add(event);
        }
        if (Utils.isConnected(context)) {
            wakeUp();
        }
    }

    public synchronized void wakeUp() {
        logger.debug("sending %d events", pending.size());
        sent.addAll(pending);
        pending.clear();
    }

    public synchronized List<String> getPending() {
        return new ArrayList<>(pending);
    }

    public synchronized List<String> getSent() {
        return new ArrayList<>(sent);
    }
}
