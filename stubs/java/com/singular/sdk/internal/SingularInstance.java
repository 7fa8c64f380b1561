// Stand-in for Singular's started instance: its session, the custom user id, and the ApiManager that
// sends the events. It registers BroadcastReceivers.NetworkChange, which wakes the ApiManager once the
// device is connected.
package com.singular.sdk.internal;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.singular.sdk.SingularConfig;

public class SingularInstance {
    private final Context context;
    private final SingularConfig config;
    private final long sessionId;
    private final ApiManager apiManager;
    private final BroadcastReceivers.NetworkChange networkChange;
    private String customUserId;

    public SingularInstance(Context context, SingularConfig config, long sessionId) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.sessionId = sessionId;
        this.apiManager = new ApiManager(this.context);
        networkChange = new BroadcastReceivers.NetworkChange(this);
        this.context.registerReceiver(networkChange, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stop() {
        context.unregisterReceiver(networkChange);
    }

    public ApiManager getApiManager() {
        return apiManager;
    }

    public long getSessionId() {
        return sessionId;
    }

    public SingularConfig getConfig() {
        return config;
    }

    public synchronized String getCustomUserId() {
        return customUserId;
    }

    public synchronized void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }
}
