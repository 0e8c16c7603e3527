/*
 * Lets the plug-in follow the activity's life cycle, always after the engine activity's own
 * handling of each event.
 */
package com.syvolix.api;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's host activity: starts Play Games and hands sign-in results to GoogleSignInHelper.
 */
public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GooglePlayLogin.OnCreate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on whatever its request code; GoogleSignInHelperTest expects the
        // helper's chooser under code 102.
        GoogleSignInHelper.inst().onActivityResult(requestCode, resultCode, data);
    }
}
