/*
 * Runs GoogleSignInHelper against the chooser that SignInClient starts, feeding results back
 * through the activity, and checks both the callback's answer and which chooser, ONE_TAP or
 * SIGN_IN, the following sign-in opens.
 */
package com.syvolix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInHelperTest {
    private final List<String> answers = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The helper is a static singleton whose One Tap choice would carry over between tests, so
        // it is cleared by reflection; renaming _inst breaks setUp.
        Field inst = GoogleSignInHelper.class.getDeclaredField("_inst");
        inst.setAccessible(true);
        inst.set(null, null);
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Gives null when nothing was started, as when beginSignIn fails.
     */
    private IntentForResult signIn(String webClientId) {
        GoogleSignInHelper.googleSignIn(webClientId, answers::add);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answer(IntentForResult chooser, int resultCode, Intent data) {
        shadowOf(activity).receiveResult(chooser.intent, resultCode, data);
    }

    @Test
    public void chooserResultWithTokenGivesTheToken() {
        IntentForResult chooser = signIn("web-client-id");
        assertEquals(102, chooser.requestCode);
        assertEquals("web-client-id", chooser.intent.getStringExtra("client_id"));

        answer(chooser, Activity.RESULT_OK, new Intent().putExtra("token", "id-token"));
        assertEquals(List.of("id-token"), answers);
    }

    @Test
    public void closedChooserAnswersEmptyAndFallsBackToSignInIntent() {
        IntentForResult chooser = signIn("web-client-id");
        assertEquals("ONE_TAP", chooser.intent.getAction());
        // Null data makes getSignInCredentialFromIntent throw CANCELED; after that the helper
        // drops One Tap for the plain sign-in intent.
        answer(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(""), answers);

        assertEquals("SIGN_IN", signIn("web-client-id").intent.getAction());
    }

    @Test
    public void networkErrorAnswersEmptyAndKeepsOneTap() {
        // NETWORK_ERROR arrives as a status extra, a failure after which One Tap is kept.
        answer(signIn("web-client-id"), Activity.RESULT_OK, new Intent().putExtra("status", CommonStatusCodes.NETWORK_ERROR));
        assertEquals(List.of(""), answers);

        assertEquals("ONE_TAP", signIn("web-client-id").intent.getAction());
    }

    @Test
    public void failedBeginSignInAnswersEmptyAndFallsBack() {
        // A null client ID fails beginSignIn with DEVELOPER_ERROR, so no chooser starts, yet the
        // callback still answers once.
        assertNull(signIn(null));
        assertEquals(List.of(""), answers);

        assertEquals("SIGN_IN", signIn("web-client-id").intent.getAction());
    }

    @Test
    public void credentialWithoutTokenAnswersEmpty() {
        // With no token extra the credential's token is null, which the helper answers as an empty
        // string.
        answer(signIn("web-client-id"), Activity.RESULT_OK, new Intent());
        assertEquals(List.of(""), answers);
    }
}
