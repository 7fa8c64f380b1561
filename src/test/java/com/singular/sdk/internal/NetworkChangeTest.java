/*
 * Checks that an event recorded with no active network waits in the Singular sender until
 * connectivity returns, then is sent. Each half sets the shadow's active network, broadcasts a
 * connectivity change and calls idle() before reading the sender's pending and sent lists.
 */
package com.singular.sdk.internal;

import static com.privotec.publishingsdk.TestGame.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @Test
    public void wakesTheSenderOnlyOnceConnected() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Singular.reset();
        Singular.init(app, new SingularConfig("key", "secret"));
        ApiManager sender = Singular.getInstance().getApiManager();

        // Kept so the second half can restore the same connected network Robolectric starts with.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Singular.event("offline");
        // This first broadcast reports no network, so the event must stay pending rather than be
        // sent.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(Collections.singletonList("event offline"), sender.getPending());
        assertEquals(Collections.emptyList(), sender.getSent());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(Collections.emptyList(), sender.getPending());
        assertEquals(Collections.singletonList("event offline"), sender.getSent());
    }
}
