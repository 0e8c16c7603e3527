/*
 * Exercises the plug-in as a whole under Robolectric and prints rather than asserts: first
 * configuration and system info, then two Play Games sign-ins, then a Google sign-in answered
 * through the activity.
 */
package com.syvolix.api;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Does the game's part: starts the host activity, then calls the plug-in as the game's scripts do.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        System.out.println("Channel: " + Config.getChannel());
        System.out.println("DebugLogin: " + Config.DebugLogin());
        System.out.println("SystemInfo: " + SystemUtils.getSystemInfo());
        // The first call answers an empty string as it signs the player in; the second, now signed
        // in, gets a code made of web-client-id/ plus a UUID.
        GooglePlayLogin.playGameSignIn("web-client-id", code -> System.out.println("Play Games, first call: \"" + code + "\""));
        GooglePlayLogin.playGameSignIn("web-client-id", code -> System.out.println("Play Games, second call: \"" + code + "\""));

        GoogleSignInHelper.googleSignIn("web-client-id", token -> System.out.println("Google ID token: " + token));
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult reaches MainActivity.onActivityResult, which hands the result on, so the
        // printed token is id-token-for-web-client-id.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("token", "id-token-for-" + chooser.intent.getStringExtra("client_id")));
    }
}
