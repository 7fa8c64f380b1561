/*
 * Checks how the exception classes of four SDKs behave as DexBridge switches each SDK on and off.
 * While an SDK is off, exceptions built from then on carry the message "SafeDK: SDK <package> has
 * been disabled" and, for some classes, empty codes instead of the given ones. Some values follow
 * the switch at each getter call, while others are fixed when the exception is made. The tests
 * therefore build objects on both sides of a switch to pin down which is which. The switches are
 * static and outlive a test, so every test relies on switchAllOn running after it.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.wearable.ChannelIOException;
import com.google.firebase.appindexing.FirebaseAppIndexingException;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.FirebaseAppIndexingTooManyArgumentsException;
import com.google.firebase.auth.FirebaseAuthActionCodeException;
import com.google.firebase.auth.FirebaseAuthEmailException;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchException;
import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstrumentedExceptionsTest {
    /**
     * Each package name is both the key DexBridge.setEnabled takes and the name that appears in
     * the disabled message.
     */
    private static final String WEARABLE = "com.google.android.gms.wearable";
    private static final String APP_INDEXING = "com.google.android.gms.appindexing";
    private static final String AUTH = "com.google.firebase.auth";
    private static final String REMOTE_CONFIG = "com.google.firebase.remoteconfig";

    /**
     * Runs after every test, even a failing one, and switches all four SDKs back on. Without it,
     * an SDK left off would change the messages seen by the next test.
     */
    @After
    public void switchAllOn() {
        for (String sdk : new String[] {WEARABLE, APP_INDEXING, AUTH, REMOTE_CONFIG}) {
            DexBridge.setEnabled(sdk, null, true);
        }
    }

    /**
     * Builds the message an exception gets when made while its SDK is off, e.g. "SafeDK: SDK
     * com.google.firebase.auth has been disabled".
     */
    private static String disabled(String sdk) {
        return "SafeDK: SDK " + sdk + " has been disabled";
    }

    @Test
    public void channelExceptionKeepsItsCodesWhileOn() {
        ChannelIOException e = new ChannelIOException("closed", 2, 7);
        assertEquals("closed", e.getMessage());
        assertEquals(2, e.getCloseReason());
        assertEquals(7, e.getAppSpecificErrorCode());

        // Switching off changes what an exception made while on reports: its close reason reads 0
        // at once, so the getter consults the switch on each call.
        DexBridge.setEnabled(WEARABLE, null, false);
        assertEquals(0, e.getCloseReason());
        ChannelIOException off = new ChannelIOException("closed", 2, 7);
        assertEquals(disabled(WEARABLE), off.getMessage());
        // An exception made while off kept neither code. Even after switching back on, both read
        // 0, so nothing was stored at construction.
        DexBridge.setEnabled(WEARABLE, null, true);
        assertEquals(0, off.getCloseReason());
        assertEquals(0, off.getAppSpecificErrorCode());
    }

    @Test
    public void appIndexingExceptionsSwapOnlyTheMessageWhileOff() {
        Throwable cause = new IllegalStateException();
        // While on, each constructor keeps its message and cause, and the no-argument
        // too-many-arguments form carries its own fixed text.
        assertEquals("bad", new FirebaseAppIndexingException("bad").getMessage());
        assertSame(cause, new FirebaseAppIndexingInvalidArgumentException("bad", cause).getCause());
        assertEquals("Too many Indexables provided. Try splitting them in batches.",
                new FirebaseAppIndexingTooManyArgumentsException().getMessage());
        assertEquals("many", new FirebaseAppIndexingTooManyArgumentsException("many", cause).getMessage());

        // While off only the message is replaced: the cause passed in is still returned by
        // getCause.
        DexBridge.setEnabled(APP_INDEXING, null, false);
        FirebaseAppIndexingException off = new FirebaseAppIndexingException("bad", cause);
        assertEquals(disabled(APP_INDEXING), off.getMessage());
        assertSame(cause, off.getCause());
        assertEquals(disabled(APP_INDEXING), new FirebaseAppIndexingInvalidArgumentException("bad").getMessage());
        assertEquals(disabled(APP_INDEXING), new FirebaseAppIndexingTooManyArgumentsException().getMessage());
        assertEquals(disabled(APP_INDEXING), new FirebaseAppIndexingTooManyArgumentsException("many").getMessage());
    }

    @Test
    public void authExceptionsKeepCodeMessageAndReasonWhileOn() {
        FirebaseAuthException e = new FirebaseAuthException("ERROR_USER_DISABLED", "disabled user");
        assertEquals("ERROR_USER_DISABLED", e.getErrorCode());
        assertEquals("disabled user", e.getMessage());
        assertEquals("ERROR_INVALID_EMAIL", new FirebaseAuthEmailException("ERROR_INVALID_EMAIL", "email").getErrorCode());
        assertEquals("action", new FirebaseAuthActionCodeException("ERROR_EXPIRED_ACTION_CODE", "action").getMessage());
        FirebaseAuthWeakPasswordException weak = new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "weak", "too short");
        assertEquals("too short", weak.getReason());
        assertEquals("ERROR_WEAK_PASSWORD", weak.getErrorCode());
        // A null reason passes through as null, not as an empty string.
        assertNull(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "weak", null).getReason());
    }

    @Test
    public void authExceptionNeedsAnErrorCode() {
        // An empty error code is refused at construction with IllegalArgumentException, even while
        // the SDK is on.
        assertThrows(IllegalArgumentException.class, () -> new FirebaseAuthException("", "message"));
    }

    @Test
    public void authExceptionsGiveEmptyValuesWhileOff() {
        DexBridge.setEnabled(AUTH, null, false);
        FirebaseAuthException e = new FirebaseAuthException("ERROR_USER_DISABLED", "disabled user");
        assertEquals(disabled(AUTH), e.getMessage());
        // While off, error codes and the weak-password reason read as empty strings rather than
        // the values given.
        assertEquals("", e.getErrorCode());
        assertEquals(disabled(AUTH), new FirebaseAuthEmailException("ERROR_INVALID_EMAIL", "email").getMessage());
        assertEquals("", new FirebaseAuthActionCodeException("ERROR_EXPIRED_ACTION_CODE", "action").getErrorCode());
        assertEquals("", new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "weak", "too short").getReason());

        // A value made while off stays empty after the SDK is back on.
        FirebaseAuthWeakPasswordException weak = new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "weak", "too short");
        DexBridge.setEnabled(AUTH, null, true);
        // Back on, the getters show what construction stored, which was nothing: both now give
        // null instead of the empty string they gave while off.
        assertNull(weak.getReason());
        assertNull(weak.getErrorCode());
    }

    @Test
    public void remoteConfigFetchExceptionTellsWhenOff() {
        // With no message given, the fetch exception's message is null while on; while off, the
        // disabled notice fills it.
        assertNull(new FirebaseRemoteConfigFetchException().getMessage());
        DexBridge.setEnabled(REMOTE_CONFIG, null, false);
        assertEquals(disabled(REMOTE_CONFIG), new FirebaseRemoteConfigFetchException().getMessage());
    }
}
