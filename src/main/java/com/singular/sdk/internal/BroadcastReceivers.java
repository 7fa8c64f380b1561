/*
 * Keeps a receiver that, on each broadcast it gets, checks connectivity and wakes the SDK's API
 * manager once the device is online.
 */
package com.singular.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BroadcastReceivers {
    private static SingularLog logger = SingularLog.getLogger(BroadcastReceivers.class.getSimpleName());

    static class NetworkChange extends BroadcastReceiver {
        private SingularInstance singular;

        NetworkChange(SingularInstance singular) {
            this.singular = singular;
        }

        /**
         * The intent is used only for logging; the action is not checked, so which broadcasts
         * arrive depends on how the receiver is registered.
         */
        @Override
        public void onReceive(final Context context, Intent intent) {
            logger.debug("onReceive() action=%s ", intent == null ? null : intent.getAction());
            boolean isConnected = Utils.isConnected(context);
            if (isConnected) {
                singular.getApiManager().wakeUp();
            }
        }
    }
}
