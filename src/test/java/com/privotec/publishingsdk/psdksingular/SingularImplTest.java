/*
 * Robolectric tests for the Singular service, which starts the Singular SDK only when the fetched
 * configuration has a "singular" section with both a key and a secret. Each test launches TestGame
 * with a JSON configuration and an optional customer-id supplier. It then reads the Singular test
 * double: the session id (-1 until a start, then one higher per start), its config, the custom
 * user id and the recorded API calls. LocalStorage keeps the started key and a disable flag across
 * launches in one test, and these decide whether a later launch may start again.
 */
package com.privotec.publishingsdk.psdksingular;

import static com.privotec.publishingsdk.TestGame.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privotec.publishingsdk.TestGame;
import com.privotec.publishingsdk.core.AppLifeCycleMgr;
import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.core.utils.LocalStorage;
import com.privotec.publishingsdk.services.ConfigurationFetcherDelegate;
import com.privotec.publishingsdk.services.PSDKSingular;
import com.singular.sdk.Singular;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingularImplTest {

    /**
     * Clears the Singular double's static state, so session ids count from a fresh start in every
     * test.
     */
    @Before
    public void freshProcess() {
        Singular.reset();
    }

    private static ActivityController<TestGame> launch(String key, String customerId) {
        // A null key gives "{}" with no singular section at all; otherwise the section carries the
        // key and a fixed secret, e.g. "key1" gives {"singular": {"key": "key1", "secret": ...}}.
        String config = key == null ? "{}" : "{\"singular\": {\"key\": \"" + key + "\", \"secret\": \"s3cr3t\"}}";
        // Only a null customer id means no supplier; an empty string still gets a supplier that
        // returns "".
        return TestGame.launch(config, customerId == null ? null : () -> customerId);
    }

    private static PSDKSingular singular() {
        return ServiceManager.instance().getSingular();
    }

    /**
     * Calls the double recorded as plain strings, such as "revenue USD 1.99" or "event levelUp
     * {...}".
     */
    private static List<String> sent() {
        return Singular.getInstance().getApiManager().getSent();
    }

    /**
     * A new LocalStorage over the application reads what the service stored during the launches of
     * the same test.
     */
    private static LocalStorage storage() {
        return new LocalStorage(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstSessionStartsSingularWithTheCustomerId() {
        launch("key1", "customer-7");
        assertEquals(1, Singular.getSessionId());
        assertEquals("key1", Singular.getInstance().getConfig().apiKey);
        assertEquals("s3cr3t", Singular.getInstance().getConfig().secret);
        assertEquals("customer-7", Singular.getInstance().getCustomUserId());
        // The started key is stored under "singluarKey", which later launches compare against.
        assertEquals("key1", storage().getString("singluarKey"));
    }

    @Test
    public void anEmptyCustomerIdIsNotPassedOn() {
        launch("key1", "");
        // An empty id is dropped instead of being set as the custom user id.
        assertNull(Singular.getInstance().getCustomUserId());
    }

    @Test
    public void startsOnceASessionAndAgainAfterANewSession() {
        ActivityController<TestGame> game = launch("key1", null);
        // The service is cast to the delegate so the test can deliver config-fetched callbacks by
        // hand.
        ConfigurationFetcherDelegate service = (ConfigurationFetcherDelegate) singular();
        // A second fetch in the same session leaves the session id at 1, so a start happens at
        // most once per session.
        service.onConfigurationFetched(true);
        assertEquals(1, Singular.getSessionId());

        game.pause();
        // Pausing for exactly NEW_SESSION_PAUSE_MS makes the resume count as a new session, so the
        // next fetch starts Singular again and the id becomes 2.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AppLifeCycleMgr.NEW_SESSION_PAUSE_MS));
        game.resume();
        service.onConfigurationFetched(true);
        assertEquals(2, Singular.getSessionId());
    }

    @Test
    public void aLaterLaunchWithTheStoredKeyStartsAgain() {
        launch("key1", null);
        launch("key1", null);
        // Singular is not reset between the launches, so the stored key matching again gives a
        // second start and id 2.
        assertEquals(2, Singular.getSessionId());
    }

    @Test
    public void aLaterSessionWithoutAStoredKeyStaysOffForGood() {
        launch(null, null);
        launch("key1", null);
        // The first launch stored no key, so a later launch that brings one disables the user for
        // good: no start, the flag set and still no stored key.
        assertEquals(-1, Singular.getSessionId());
        assertTrue(storage().getBoolean("disableSingularUser", false));
        assertNull(storage().getString("singluarKey"));
    }

    @Test
    public void anotherKeyExcludesTheUserEvenFromTheFirstKey() {
        launch("key1", null);
        // Resetting between the launches makes -1 below prove that the second launch itself did
        // not start.
        Singular.reset();
        launch("key2", null);
        assertEquals(-1, Singular.getSessionId());
        assertTrue(storage().getBoolean("disableSingularUser", false));
        // Even the first key cannot start again once the disable flag is stored.
        launch("key1", null);
        assertEquals(-1, Singular.getSessionId());
    }

    @Test
    public void noSecretNoStart() {
        // A key without a secret starts nothing and stores no key.
        TestGame.launch("{\"singular\": {\"key\": \"key1\"}}", null);
        assertEquals(-1, Singular.getSessionId());
        assertNull(storage().getString("singluarKey"));
    }

    @Test
    public void reportPurchaseSendsOnlyAPricedPurchaseWithACurrency() {
        launch("key1", null);
        singular().reportPurchase("1.99", "USD");
        singular().reportPurchase("0", "USD");
        singular().reportPurchase("free", "USD");
        singular().reportPurchase(null, "USD");
        singular().reportPurchase("2.50", null);
        singular().reportPurchase("2.50", "");
        // Only the first call has a positive numeric price and a non-empty currency; zero, a
        // non-numeric, null price, or a null or empty currency are all dropped.
        assertEquals(Collections.singletonList("revenue USD 1.99"), sent());
    }

    @Test
    public void reportPurchaseWhileOffIsOnlyLogged() {
        launch("key1", null);
        // The next launch's service stays off, while Singular itself still runs.
        launch("key2", null);
        // Singular still has a session from the first launch, yet this service is off, so nothing
        // is recorded.
        singular().reportPurchase("1.99", "USD");
        assertEquals(Collections.emptyList(), sent());
    }

    @Test
    public void logEventWithAndWithoutParams() throws Exception {
        launch("key1", null);
        singular().logEvent("levelUp", new JSONObject("{\"level\": 3}"));
        singular().logEvent("shopOpened", null);
        // A null event name is dropped, which leaves three recorded events.
        singular().logEvent(null, null);
        singular().reportTutorialComplete();
        // The params are serialized compactly after the name, and reportTutorialComplete is sent
        // as the event "tutorialComplete".
        assertEquals(Arrays.asList("event levelUp {\"level\":3}", "event shopOpened", "event tutorialComplete"), sent());
    }

    @Test
    public void logEventBeforeSingularStartsIsIgnored() {
        TestGame.prepare("{\"singular\": {\"key\": \"key1\", \"secret\": \"s3cr3t\"}}", null);
        // Only create runs, so the service exists but Singular has not started when the event is
        // logged.
        Robolectric.buildActivity(TestGame.class).create();
        singular().logEvent("early", null);
        // Running the pending looper tasks lets the start happen; the early event was dropped
        // rather than queued for it.
        idle();
        assertEquals(1, Singular.getSessionId());
        assertFalse(sent().contains("event early"));
    }
}
