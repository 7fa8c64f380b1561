/*
 * Exercises NativeCampaignImpl end to end in Robolectric. Its "nativeCampaign" section gives a
 * script URL, a content list mapping video ids to URLs, and named locations with optional
 * position, size and angle. showLocation builds an input describing the game, runs the script's
 * getVideoId on it, and plays the chosen video in a VideoView inside a layout added to the
 * activity's content view; hideLocation stops it and removes the view. The tests also reload the
 * section through the configuration fetcher and race a reload against a slow script. The fields
 * mLocations and mJsMgr are read directly to check state.
 */
package com.privotec.publishingsdk.psdknativecampaign;

import static com.privotec.publishingsdk.TestGame.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.VideoView;

import com.privotec.publishingsdk.TestGame;
import com.privotec.publishingsdk.core.ServiceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NativeCampaignImplTest {
    /**
     * At level 1 the script sleeps 500 ms so a reload can overlap it. It returns null for "empty"
     * and v9 for "missing", neither of which the content has; from level 5 it returns v3, also
     * absent. Otherwise shop gets v2 and any other location v1.
     */
    private static final String SCRIPT = "function getVideoId(input) {\n"
            + "  if (input.level == 1) java.lang.Thread.sleep(500);\n"
            + "  if (input.locationName == 'empty') return null;\n"
            + "  if (input.locationName == 'missing') return 'v9';\n"
            + "  if (input.level >= 5) return 'v3';\n"
            + "  return input.locationName == 'shop' ? 'v2' : 'v1';\n"
            + "}\n";
    /**
     * Only v1 and v2 exist here, so v3 and v9 name no video.
     */
    private static final String CONTENT = "[{\"id\": \"v1\", \"videoUrl\": \"file:///videos/v1.mp4\"},"
            + " {\"id\": \"v2\", \"videoUrl\": \"file:///videos/v2.mp4\"}]";
    /**
     * Six entries, four of them named objects; the string entry and the one without a name are
     * there to be skipped.
     */
    private static final String LOCATIONS = "[{\"name\": \"lobby\", \"width\": 300},"
            + " {\"name\": \"shop\", \"xPosition\": 10, \"yPosition\": 20, \"width\": 320, \"height\": 200, \"angle\": 45},"
            + " {\"name\": \"empty\"}, {\"name\": \"missing\"}, \"not an object\", {\"noName\": true}]";

    private TestGame game;
    private NativeCampaignImpl campaign;

    private static File file(String content) throws IOException {
        File file = File.createTempFile("campaign", ".txt", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * The script goes into a temporary file and its URI into the section. extra is appended inside
     * the object as further keys, so it must begin with a comma.
     */
    private static String section(String extra) throws IOException {
        return "{\"javascriptUrl\": \"" + file(SCRIPT).toURI() + "\", \"content\": " + CONTENT
                + ", \"locations\": " + LOCATIONS + extra + "}";
    }

    /**
     * After launching, waits until the script text has loaded, since showLocation refuses while
     * there is none.
     */
    private ActivityController<TestGame> start(String config) throws InterruptedException {
        ActivityController<TestGame> controller = TestGame.launch(config, null);
        game = controller.get();
        campaign = (NativeCampaignImpl) ServiceManager.instance().getNativeCampaign();
        await(() -> campaign.mJsMgr.getJsCode() != null);
        return controller;
    }

    /**
     * The campaign's layout is taken to be the last child of the activity's content view.
     */
    private ViewGroup layout() {
        ViewGroup content = game.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Videos sit in the layout in the order their locations were shown.
     */
    private VideoView video(int index) {
        return (VideoView) layout().getChildAt(index);
    }

    @Test
    public void showLocationPlaysTheChosenVideoWhereTheLocationSays() throws Exception {
        start("{\"nativeCampaign\": " + section("") + "}");
        // The shop's configured x 10, y 20, size 320 by 200 and angle 45 replace the caller's 0,
        // 0, 100, 100 and 0. The script's v2 maps to its URL and starts playing, and one report is
        // counted.
        assertTrue(campaign.showLocation("shop", 0, 0, 100, 100, 0));
        VideoView view = video(0);
        assertEquals(10f, view.getX(), 0);
        assertEquals(20f, view.getY(), 0);
        assertEquals(320, view.getLayoutParams().width);
        assertEquals(200, view.getLayoutParams().height);
        assertEquals(45f, view.getRotation(), 0);
        assertEquals("file:///videos/v2.mp4", shadowOf(view).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        assertEquals("v2", campaign.mLocations.get("shop").getCurrentVideoIdPlaying());
        assertEquals(1, campaign.mLocations.get("shop").getReports());
    }

    @Test
    public void theCallersValuesStandWhereTheLocationGivesNone() throws Exception {
        start("{\"nativeCampaign\": " + section("") + "}");
        // lobby only sets width 300, so x 5, y 6, height 80 and angle 90 come from the caller.
        assertTrue(campaign.showLocation("lobby", 5, 6, 100, 80, 90));
        VideoView view = video(0);
        assertEquals(5f, view.getX(), 0);
        assertEquals(6f, view.getY(), 0);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(80, view.getLayoutParams().height);
        assertEquals(90f, view.getRotation(), 0);
    }

    @Test
    public void showLocationIsRefused() throws Exception {
        start("{\"nativeCampaign\": " + section("") + "}");
        // Refused are an unknown location, a null answer and an id the content lacks; the last
        // leaves nothing marked as playing. The null answer still counts a report.
        assertFalse(campaign.showLocation("attic", 0, 0, 10, 10, 0));
        assertFalse(campaign.showLocation("empty", 0, 0, 10, 10, 0));
        assertFalse(campaign.showLocation("missing", 0, 0, 10, 10, 0));
        assertNull(campaign.mLocations.get("missing").getCurrentVideoIdPlaying());
        assertEquals(1, campaign.mLocations.get("empty").getReports());
        // A location that is playing refuses a second show, and only one view was added.
        assertTrue(campaign.showLocation("lobby", 0, 0, 10, 10, 0));
        assertFalse(campaign.showLocation("lobby", 0, 0, 10, 10, 0));
        assertEquals(1, layout().getChildCount());
        // Entries that are not objects, or have no name, are skipped.
        assertEquals(4, campaign.mLocations.size());
    }

    @Test
    public void showLocationNeedsTheScriptAndTheServiceOn() throws Exception {
        // Without a javascriptUrl there is no script, so showLocation refuses.
        TestGame.launch("{\"nativeCampaign\": {\"content\": " + CONTENT + ", \"locations\": " + LOCATIONS + "}}", null);
        NativeCampaignImpl noScript = (NativeCampaignImpl) ServiceManager.instance().getNativeCampaign();
        assertFalse(noScript.showLocation("lobby", 0, 0, 10, 10, 0));

        // With enable false the service stays off: no locations are read and shows are refused.
        TestGame.launch("{\"nativeCampaign\": " + section(", \"enable\": false") + "}", null);
        NativeCampaignImpl disabled = (NativeCampaignImpl) ServiceManager.instance().getNativeCampaign();
        assertFalse(disabled.showLocation("lobby", 0, 0, 10, 10, 0));
        assertEquals(0, disabled.mLocations.size());
    }

    @Test
    public void hideLocationFreesItAndStopsItsVideo() throws Exception {
        start("{\"nativeCampaign\": " + section("") + "}");
        assertTrue(campaign.showLocation("lobby", 0, 0, 10, 10, 0));
        VideoView view = video(0);
        // Hiding stops the video and removes its view. A second hide, or a hide of an unknown
        // location, returns false, and the freed location can be shown again.
        assertTrue(campaign.hideLocation("lobby"));
        assertEquals(ShadowVideoView.STOP, shadowOf(view).getCurrentVideoState());
        assertEquals(0, layout().getChildCount());
        assertFalse(campaign.hideLocation("lobby"));
        assertFalse(campaign.hideLocation("attic"));
        assertTrue(campaign.showLocation("lobby", 0, 0, 10, 10, 0));
    }

    @Test
    public void aResumeResumesWhatWasPlaying() throws Exception {
        ActivityController<TestGame> controller = start("{\"nativeCampaign\": " + section("") + "}");
        campaign.showLocation("lobby", 0, 0, 10, 10, 0);
        // The video is paused, then the activity paused and resumed; the campaign starts again
        // what was playing.
        video(0).pause();
        controller.pause().resume();
        assertEquals(ShadowVideoView.START, shadowOf(video(0)).getCurrentVideoState());
    }

    @Test
    public void aFetchedConfigurationIsTakenUp() throws Exception {
        // The remote file starts as an empty object, so the first fetch changes nothing.
        File remote = file("{}");
        start("{\"configurationUrl\": \"" + remote.toURI() + "\", \"nativeCampaign\": " + section("") + "}");
        assertTrue(campaign.showLocation("lobby", 0, 0, 10, 10, 0));

        // A reload keeps the id of the video still playing.
        Files.write(remote.toPath(), ("{\"nativeCampaign\": {\"locations\": [{\"name\": \"lobby\", \"width\": 50},"
                + " {\"name\": \"shop\"}]}}").getBytes(StandardCharsets.UTF_8));
        // The new list has only lobby and shop, so a size of 2 shows the reload is done. lobby
        // keeps v1 as playing and so still refuses a second show.
        ServiceManager.instance().getConfigurationFetcher().fetch();
        await(() -> campaign.mLocations.size() == 2);
        assertEquals("v1", campaign.mLocations.get("lobby").getCurrentVideoIdPlaying());
        assertFalse(campaign.showLocation("lobby", 0, 0, 10, 10, 0));

        // A new script and content.
        String script = "function getVideoId(input) { return 'v7'; }";
        // This section gives only a script and content; the earlier locations stay, since shop is
        // still found.
        Files.write(remote.toPath(), ("{\"nativeCampaign\": {\"javascriptUrl\": \"" + file(script).toURI()
                + "\", \"content\": [{\"id\": \"v7\", \"videoUrl\": \"file:///videos/v7.mp4\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        ServiceManager.instance().getConfigurationFetcher().fetch();
        // Waiting on the script text tells when the new script is in place.
        await(() -> script.equals(campaign.mJsMgr.getJsCode()));
        assertTrue(campaign.showLocation("shop", 0, 0, 10, 10, 0));
        // shop's view is the second child, after lobby's still-playing one, and its URL comes from
        // the new content.
        assertEquals("file:///videos/v7.mp4", shadowOf(video(1)).getVideoURIString());

        // Disabled drops the locations and stops playback.
        Files.write(remote.toPath(), "{\"nativeCampaign\": {\"enable\": false}}".getBytes(StandardCharsets.UTF_8));
        // enable false in a fetched section empties the locations and removes every view.
        ServiceManager.instance().getConfigurationFetcher().fetch();
        await(() -> campaign.mLocations.isEmpty());
        assertEquals(0, layout().getChildCount());
        assertFalse(campaign.showLocation("shop", 0, 0, 10, 10, 0));
    }

    @Test
    public void aReloadWhileAVideoStartsKeepsItsId() throws Exception {
        start("{\"nativeCampaign\": " + section("") + "}");
        // At level 1 the script takes half a second, and a reload comes while it runs.
        ServiceManager.instance().getGlobalData().setLevel(1);
        // Spins until lobby's report count leaves zero, then reloads from this second thread while
        // the slow script is still running.
        Thread reload = new Thread(() -> {
            while (campaign.mLocations.get("lobby").getReports() == 0) {
                Thread.yield();
            }
            campaign.onConfigurationFetched(true);
        });
        reload.start();
        assertTrue(campaign.showLocation("lobby", 0, 0, 10, 10, 0));
        // Joining makes sure the reload has finished before the playing id is checked.
        reload.join();
        assertEquals("v1", campaign.mLocations.get("lobby").getCurrentVideoIdPlaying());
        assertFalse(campaign.showLocation("lobby", 0, 0, 10, 10, 0));
    }

    @Test
    public void theScriptsInputDescribesTheGameAndTheCampaign() throws Exception {
        // tag is an extra key in the section, and it reaches the script's input unchanged.
        start("{\"nativeCampaign\": " + section(", \"tag\": \"spring\"") + "}");
        campaign.showLocation("shop", 0, 0, 10, 10, 0);
        ServiceManager.instance().getGlobalData().setLevel(4);
        // 61.5 s pass, and the input's session and global times come out as whole seconds, 61.
        ShadowSystemClock.advanceBy(Duration.ofMillis(61_500));

        // serialize builds the object the script receives for the named location.
        JSONObject input = campaign.serialize("lobby");
        assertEquals("spring", input.getString("tag"));
        assertEquals("lobby", input.getString("locationName"));
        assertEquals(1, input.getInt("sessionNumber"));
        assertEquals(61, input.getInt("sessionTime"));
        assertEquals(61, input.getInt("globalTime"));
        assertEquals(4, input.getInt("level"));
        JSONArray content = input.getJSONArray("content");
        // Content states follow playback: v1 is stopped and v2 plays in shop.
        assertEquals("stopped", content.getJSONObject(0).getString("state"));
        assertEquals("playing", content.getJSONObject(1).getString("state"));
        JSONArray locations = input.getJSONArray("locations");
        // Only the four named locations are listed.
        assertEquals(4, locations.length());
        for (int i = 0; i < locations.length(); i++) {
            JSONObject location = locations.getJSONObject(i);
            if (location.getString("name").equals("shop")) {
                assertEquals("v2", location.getString("currentVideoIdPlaying"));
                assertEquals(1, location.getInt("reports"));
            }
        }

        // The script reads the input: from level 5 it chooses another video, here one the content lacks.
        ServiceManager.instance().getGlobalData().setLevel(5);
        // At level 5 the script returns v3, which the content lacks, so the show is refused; the
        // script reads the current level.
        assertFalse(campaign.showLocation("lobby", 0, 0, 10, 10, 0));
    }
}
