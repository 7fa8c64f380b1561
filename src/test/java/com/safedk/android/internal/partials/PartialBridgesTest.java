/*
 * Robolectric tests for SafeDK partial bridges: static wrappers that make one SDK's calls to
 * files, threads, network, camera and sensors, checking DexBridge's switch for that SDK and use
 * before passing the call on. switchOff records every switch it turns off, and the @After method
 * turns each one back on, because DexBridge is switched through static calls. ThreadBridge counts
 * reports per SDK, NetworkBridge records monitored requests and CreativeInfoManager tracks URLs.
 * The tests read these counts first and assert only the change, since the counts can carry over
 * from earlier calls.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.DexBridge;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PartialBridgesTest {
    /**
     * Three bytes per write, so two passing writes leave six bytes in the file.
     */
    private static final byte[] DATA = {1, 2, 3};

    /**
     * The sdk and use pairs to switch back on after each test.
     */
    private final List<String[]> switchedOff = new ArrayList<>();

    private void switchOff(String sdk, String use) {
        // A null use switches off the whole SDK, as the second test relies on.
        DexBridge.setEnabled(sdk, use, false);
        switchedOff.add(new String[] {sdk, use});
    }

    @After
    public void switchBackOn() {
        for (String[] off : switchedOff) {
            DexBridge.setEnabled(off[0], off[1], true);
        }
    }

    private File tempFile() throws IOException {
        return File.createTempFile("bridge", ".bin", RuntimeEnvironment.getApplication().getCacheDir());
    }

    @Test
    public void fileWritesPassWhileOnAndAreRefusedOnceOff() throws IOException {
        File file = tempFile();
        // The stream is opened while files are on, and both SDKs' writes pass.
        try (FileOutputStream out = UnityIAPFilesBridge.fileOutputStreamCtor(file)) {
            UnityIAPFilesBridge.fileOutputStreamWrite(out, DATA);
            AndroidWearFilesBridge.fileOutputStreamWrite(out, DATA);
            // A stream opened while on is refused once files are off.
            switchOff("com.unity.purchasing", DexBridge.FILES);
            assertThrows(IOException.class, () -> UnityIAPFilesBridge.fileOutputStreamWrite(out, DATA));
            switchOff("com.google.android.gms.wearable", DexBridge.FILES);
            // Each bridge follows only its own SDK's switch, so the wear write passed until wear
            // was switched off too.
            assertThrows(IOException.class, () -> AndroidWearFilesBridge.fileOutputStreamWrite(out, DATA));
        }
        // Exactly the two passing writes reached the file; neither refused write appended.
        assertArrayEquals(new byte[] {1, 2, 3, 1, 2, 3}, Files.readAllBytes(file.toPath()));
        // Opening a new stream is now refused, and the unchanged length shows the refused open did
        // not truncate the file.
        assertThrows(FileNotFoundException.class, () -> UnityIAPFilesBridge.fileOutputStreamCtor(file));
        assertEquals(6, file.length());
    }

    @Test
    public void aWholeSdkSwitchedOffRefusesFilesToo() throws IOException {
        File file = tempFile();
        // The whole SDK is switched off with no single use named.
        switchOff("com.unity.purchasing", null);
        assertThrows(FileNotFoundException.class, () -> UnityIAPFilesBridge.fileOutputStreamCtor(file));
        // Another SDK's files are untouched.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The wear bridge's switch is untouched, so its write still passes.
            AndroidWearFilesBridge.fileOutputStreamWrite(out, DATA);
        }
    }

    @Test
    public void remoteConfigReadsPrivateFilesUntilFilesAreOff() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The file is written directly through the context, so only the bridge's read is under
        // test.
        try (FileOutputStream out = context.openFileOutput("config", Context.MODE_PRIVATE)) {
            out.write(DATA);
        }
        try (FileInputStream in = FirebaseRemoteConfigFilesBridge.contextOpenFileInput(context, "config")) {
            assertEquals(1, in.read());
        }
        switchOff("com.google.firebase.remoteconfig", DexBridge.FILES);
        assertThrows(FileNotFoundException.class,
                () -> FirebaseRemoteConfigFilesBridge.contextOpenFileInput(context, "config"));
    }

    @Test
    public void printWriterIsAlwaysMade() {
        StringWriter target = new StringWriter();
        // Even with the whole database SDK off, this bridge still builds a working writer.
        switchOff("com.google.firebase.database", null);
        PrintWriter writer = FirebaseRealtimeDatabaseFilesBridge.printWriterCtor(target);
        writer.print("saved");
        writer.flush();
        assertEquals("saved", target.toString());
    }

    @Test
    public void threadBridgesReportThenStart() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(2);
        // Baselines are read first, since thread report counts can carry over from earlier calls.
        int wear = ThreadBridge.getThreadReports("com.google.android.gms.wearable");
        int vision = ThreadBridge.getThreadReports("com.google.android.gms.vision");
        Thread first = new Thread(ran::countDown);
        AndroidWearThreadBridge.threadStart(first);
        MobileVisionThreadBridge.threadStart(new Thread(ran::countDown));
        // Each bridge reports once and then starts its thread, and both threads run.
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        assertEquals(wear + 1, ThreadBridge.getThreadReports("com.google.android.gms.wearable"));
        assertEquals(vision + 1, ThreadBridge.getThreadReports("com.google.android.gms.vision"));
        // The report goes out even when the start then fails.
        assertThrows(IllegalThreadStateException.class, () -> AndroidWearThreadBridge.threadStart(first));
        assertEquals(wear + 2, ThreadBridge.getThreadReports("com.google.android.gms.wearable"));
    }

    @Test
    public void executorBridgesReportThenExecute() {
        List<Runnable> executed = new ArrayList<>();
        // This executor records tasks instead of running them, so the count shows each bridge
        // passed its task on.
        Executor direct = executed::add;
        Runnable task = () -> { };
        String[] sdks = {"com.google.android.gms.wearable", "com.google.firebase.auth",
                "com.google.firebase.crash", "com.google.firebase.remoteconfig"};
        int[] before = new int[sdks.length];
        for (int i = 0; i < sdks.length; i++) {
            before[i] = ThreadBridge.getThreadReports(sdks[i]);
        }
        AndroidWearThreadBridge.executorExecute(direct, task);
        FirebaseAuthenticationThreadBridge.executorExecute(direct, task);
        FirebaseCrashReportingThreadBridge.executorExecute(direct, task);
        FirebaseRemoteConfigThreadBridge.executorExecute(direct, task);
        assertEquals(4, executed.size());
        for (int i = 0; i < sdks.length; i++) {
            assertEquals(before[i] + 1, ThreadBridge.getThreadReports(sdks[i]));
        }
        // The report is counted before execute is attempted, so the rejected call still adds one.
        Executor rejecting = command -> {
            throw new RejectedExecutionException();
        };
        assertThrows(RejectedExecutionException.class,
                () -> FirebaseAuthenticationThreadBridge.executorExecute(rejecting, task));
        assertEquals(before[1] + 2, ThreadBridge.getThreadReports(sdks[1]));
    }

    @Test
    public void hostLookupsStopWhenNetworkIsOff() throws UnknownHostException {
        // A literal loopback address resolves while network is on.
        assertEquals("127.0.0.1", GoogleCastNetworkBridge.getByName("127.0.0.1").getHostAddress());
        switchOff("com.google.android.gms.cast", DexBridge.NETWORK);
        // With network off, even a literal address lookup throws UnknownHostException.
        assertThrows(UnknownHostException.class, () -> GoogleCastNetworkBridge.getByName("127.0.0.1"));
    }

    @Test
    public void webViewLoadIsSkippedWhenNetworkIsOff() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        FirebaseInvitesNetworkBridge.webviewLoadData(webView, "<p>first</p>", "text/html", "utf-8");
        switchOff("com.google.android.gms.appinvite", DexBridge.NETWORK);
        // The second load is skipped without an error, so the last loaded data is still the first.
        FirebaseInvitesNetworkBridge.webviewLoadData(webView, "<p>second</p>", "text/html", "utf-8");
        assertEquals("<p>first</p>", shadowOf(webView).getLastLoadData().data);
    }

    @Test
    public void cameraOpensUntilCameraIsOff() {
        assertNotNull(MobileVisionCameraBridge.cameraOpen(0));
        switchOff("com.google.android.gms.vision", DexBridge.CAMERA);
        // The refusal is a RuntimeException carrying a fixed message.
        RuntimeException refused = assertThrows(RuntimeException.class, () -> MobileVisionCameraBridge.cameraOpen(0));
        assertEquals("SDK's access to the camera has been deactivated.", refused.getMessage());
    }

    @Test
    public void onlyTheAccelerometerIsRefusedWhenItIsOff() {
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        assertTrue(StartAppAccelerometerBridge.sensorManagerRegisterListener(manager, listener, accelerometer, SensorManager.SENSOR_DELAY_UI));
        // Unregistering first means the check below sees only what the refused call did.
        manager.unregisterListener(listener);
        switchOff("com.startapp", DexBridge.ACCELEROMETER);
        // With the accelerometer off, registering returns false and adds no listener.
        assertFalse(StartAppAccelerometerBridge.sensorManagerRegisterListener(manager, listener, accelerometer, SensorManager.SENSOR_DELAY_UI));
        assertFalse(shadowOf(manager).hasListener(listener));
        // A gyroscope still registers, so the accelerometer switch applies to that sensor type
        // only.
        assertTrue(StartAppAccelerometerBridge.sensorManagerRegisterListener(manager, listener, gyroscope, SensorManager.SENSOR_DELAY_UI));
    }

    @Test
    public void deltaDnaTrafficIsMonitoredAndTracked() throws IOException {
        // A local server on a free port whose /collect path echoes the request body back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/collect", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String sdk = "com.deltadna.android.sdk";
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/collect");
            // Baselines, since monitored and tracked counts can carry over from earlier calls.
            int monitored = NetworkBridge.getMonitoredRequests(sdk).size();
            int tracked = CreativeInfoManager.getUrls(sdk).size();

            HttpURLConnection connection = (HttpURLConnection) DeltaDNANetworkBridge.urlOpenConnection(url);
            connection.setDoOutput(true);
            DeltaDNANetworkBridge.urlConnectionConnect(connection);
            try (OutputStream out = DeltaDNANetworkBridge.urlConnectionGetOutputStream(connection)) {
                out.write("event".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, DeltaDNANetworkBridge.httpUrlConnectionGetResponseCode(connection));
            try (InputStream in = DeltaDNANetworkBridge.urlConnectionGetInputStream(connection)) {
                assertEquals("event", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }

            List<String> requests = NetworkBridge.getMonitoredRequests(sdk);
            // The five bridge calls above add four monitored requests, the last being the URL
            // itself, and three tracked URLs.
            assertEquals(monitored + 4, requests.size());
            assertEquals(url.toString(), requests.get(requests.size() - 1));
            assertEquals(tracked + 3, CreativeInfoManager.getUrls(sdk).size());

            switchOff(sdk, DexBridge.NETWORK);
            // With network off, opening through the bridge fails with "Network access denied.".
            IOException denied = assertThrows(IOException.class, () -> DeltaDNANetworkBridge.urlOpenConnection(url));
            assertEquals("Network access denied.", denied.getMessage());
            // This connection is opened outside the bridge, yet connecting, streams and the
            // response code are all refused through it.
            HttpURLConnection unopened = (HttpURLConnection) url.openConnection();
            assertThrows(IOException.class, () -> DeltaDNANetworkBridge.urlConnectionConnect(unopened));
            assertThrows(IOException.class, () -> DeltaDNANetworkBridge.urlConnectionGetInputStream(unopened));
            assertThrows(IOException.class, () -> DeltaDNANetworkBridge.urlConnectionGetOutputStream(unopened));
            assertThrows(IOException.class, () -> DeltaDNANetworkBridge.httpUrlConnectionGetResponseCode(unopened));
            // Refused calls add no monitored requests.
            assertEquals(monitored + 4, NetworkBridge.getMonitoredRequests(sdk).size());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            server.stop(0);
        }
    }

}
