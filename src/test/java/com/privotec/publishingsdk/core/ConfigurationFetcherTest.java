/*
 * Checks ConfigurationFetcherHelper, where a game starts the SDK with a configurationUrl and the
 * fetch completes off the main thread. The result is handed to a delegate on the main looper,
 * after which the helper answers from the fetched section named for it, here "game", laid over the
 * JSON it was given. URLs are file: URIs of temporary files in the app cache, so no network is
 * used. A missing file, non-JSON content or an empty URL each report false and leave the given
 * values in force. A connectivity broadcast reaches delegates as onConnectivityChanged.
 */
package com.privotec.publishingsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.privotec.publishingsdk.TestGame;
import com.privotec.publishingsdk.core.utils.ConfigurationFetcherHelper;
import com.privotec.publishingsdk.services.ConfigurationFetcherDelegate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationFetcherTest {

    /**
     * Records each fetch result in order, plus the thread of the latest call, so tests check both
     * the count and the delivering thread.
     */
    private static class Recorder implements ConfigurationFetcherDelegate {
        final List<Boolean> fetched = new ArrayList<>();
        int connectivityChanges = 0;
        Thread thread;

        @Override
        public void onConfigurationFetched(boolean succeed) {
            fetched.add(succeed);
            thread = Thread.currentThread();
        }

        @Override
        public void onConnectivityChanged() {
            connectivityChanges++;
        }
    }

    /**
     * Writes the content to a new temporary file in the app's cache directory and returns its
     * file: URI, which the fetcher loads like a remote address.
     */
    private static String fileUrl(String content) throws IOException {
        File file = File.createTempFile("remote", ".json", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file.toURI().toString();
    }

    /**
     * Starts the SDK with this configuration URL and, as a service does while the game is created,
     * registers a delegate; then waits for the fetch.
     */
    private static Recorder startAndFetch(String url, ConfigurationFetcherHelper[] helper) throws Exception {
        Recorder recorder = new Recorder();
        // JSONObject.quote adds the quotes and escapes the URL so it fits inside the JSON text.
        TestGame.prepare("{\"configurationUrl\": " + JSONObject.quote(url) + "}", null);
        // Only create is run, so the helper below is built while the game is being created.
        Robolectric.buildActivity(TestGame.class).create();
        // The given defaults are level "local", sound true and keep 1. The helper goes into the
        // array so the caller gets it along with the recorder.
        helper[0] = new ConfigurationFetcherHelper(new JSONObject("{\"level\": \"local\", \"sound\": true, \"keep\": 1}"),
                "game", recorder);
        // Waits until the single fetch result has come through the main looper.
        TestGame.await(() -> !recorder.fetched.isEmpty());
        return recorder;
    }

    @Test
    public void fetchedSectionWinsOverTheGivenConfiguration() throws Exception {
        ConfigurationFetcherHelper[] helper = new ConfigurationFetcherHelper[1];
        Recorder recorder = startAndFetch(fileUrl("{\"game\": {\"level\": \"remote\", \"sound\": false, \"list\": [1, 2]},"
                + " \"other\": {\"keep\": 2}}"), helper);
        // One success, delivered on the main looper's thread.
        assertEquals(Collections.singletonList(true), recorder.fetched);
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
        // Fetched keys replace given ones ("level", "sound"), and given keys the section lacks
        // stay ("keep" reads "1", not the other section's 2). Keys only in the fetch ("list")
        // appear. A missing key gives null from getString and the default from getBool.
        assertEquals("remote", helper[0].getString("level"));
        assertFalse(helper[0].getBool("sound", true));
        assertEquals("1", helper[0].getString("keep"));
        assertEquals(2, helper[0].getJSONArray("list").length());
        assertNull(helper[0].getString("missing"));
        assertTrue(helper[0].getBool("missing", true));

        // getJSONObject hands out a copy: changing it leaves the helper's own "level" at "remote".
        JSONObject copy = helper[0].getJSONObject();
        assertEquals("remote", copy.getString("level"));
        copy.put("level", "changed");
        assertEquals("remote", helper[0].getJSONObject().getString("level"));
    }

    @Test
    public void failedFetchKeepsTheGivenConfiguration() throws Exception {
        ConfigurationFetcherHelper[] helper = new ConfigurationFetcherHelper[1];
        // A URI to a file that does not exist makes the fetch fail with one false, and "level"
        // stays "local".
        Recorder missing = startAndFetch(new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.json").toURI().toString(), helper);
        assertEquals(Collections.singletonList(false), missing.fetched);
        assertEquals("local", helper[0].getString("level"));

        // Content that is not JSON also reports false.
        Recorder broken = startAndFetch(fileUrl("not json"), helper);
        assertEquals(Collections.singletonList(false), broken.fetched);
    }

    @Test
    public void noUrlFetchesNothing() throws Exception {
        ConfigurationFetcherHelper[] helper = new ConfigurationFetcherHelper[1];
        // An empty URL fetches nothing but still reports one false, and the given sound true
        // stays.
        Recorder recorder = startAndFetch("", helper);
        assertEquals(Collections.singletonList(false), recorder.fetched);
        assertTrue(helper[0].getBool("sound", false));
    }

    @Test
    public void connectivityBroadcastReachesTheDelegates() throws Exception {
        ConfigurationFetcherHelper[] helper = new ConfigurationFetcherHelper[1];
        Recorder recorder = startAndFetch("", helper);
        // Sends the platform connectivity action to the app; the receiver runs once the looper
        // idles, and the delegate has then been told exactly once.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestGame.idle();
        assertEquals(1, recorder.connectivityChanges);
    }
}
