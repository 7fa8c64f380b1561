/*
 * A Robolectric activity standing in for the game. prepare stores a configuration and an analytics
 * extension in static fields, and the next TestGame created starts ServiceManager with them in
 * onCreate. launch builds and sets up the activity, then drains the main looper so work posted
 * during start has run before the test looks. Social game callbacks are appended as text to calls,
 * so tests can compare what arrived and in what order.
 */
package com.privotec.publishingsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.privotec.publishingsdk.core.ServiceManager;
import com.privotec.publishingsdk.services.PSDKAnalyticsExt;
import com.privotec.publishingsdk.services.SocialGameDelegate;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A game as the tests play it: starts the SDK in onCreate with the configuration given to launch,
 * records the social game callbacks and forwards activity results.
 */
public class TestGame extends Activity implements SocialGameDelegate {
    /**
     * Static because Robolectric creates the activity itself, so this is the only route into
     * onCreate; each game created reads whatever was last prepared.
     */
    private static JSONObject nextConfig;
    private static PSDKAnalyticsExt nextAnalyticsExt;

    public final List<String> calls = new ArrayList<>();

    /** Sets what the next game created starts the SDK with. */
    public static void prepare(String config, PSDKAnalyticsExt analyticsExt) {
        try {
            // Malformed JSON fails the test at once as an unchecked IllegalArgumentException, so
            // callers need not declare JSONException.
            nextConfig = new JSONObject(config);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        nextAnalyticsExt = analyticsExt;
    }

    public static ActivityController<TestGame> launch(String config, PSDKAnalyticsExt analyticsExt) {
        prepare(config, analyticsExt);
        // setup() takes the activity through create, start and resume, so the SDK is started and
        // the game in the foreground on return.
        ActivityController<TestGame> controller = Robolectric.buildActivity(TestGame.class).setup();
        idle();
        return controller;
    }

    /**
     * Runs the tasks now queued on the main looper, which is how work posted to the UI thread gets
     * done in these tests.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until what a background thread hands it makes the condition true. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, and returns without error
        // if the condition never holds, so the caller's assertions must catch a timeout. Each
        // round idles the looper because background results arrive as posts to it.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A game created without a prior prepare starts the SDK with whatever an earlier call left
        // in the static fields.
        ServiceManager.instance().start(this, nextConfig, this, nextAnalyticsExt);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, whatever its request code, to the social game service of the
        // started SDK.
        ServiceManager.instance().getSocialGame().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void socialServiceConnected() {
        // Each callback records a fixed label, with its argument appended where it has one, e.g.
        // "leaderboardDidClose: false".
        calls.add("connected");
    }

    @Override
    public void connectionFailed(String error) {
        calls.add("failed: " + error);
    }

    @Override
    public void connectDialogWillShow() {
        calls.add("dialogWillShow");
    }

    @Override
    public void connectDialogDidClose() {
        calls.add("dialogDidClose");
    }

    @Override
    public void leaderboardWillShow() {
        calls.add("leaderboardWillShow");
    }

    @Override
    public void leaderboardDidClose(boolean succeed) {
        calls.add("leaderboardDidClose: " + succeed);
    }

    @Override
    public void achievementsWillShow() {
        calls.add("achievementsWillShow");
    }

    @Override
    public void achievementsDidClose(boolean succeed) {
        calls.add("achievementsDidClose: " + succeed);
    }
}
