/*
 * Obtains a server auth code through Play Games Services for the current Unity activity. OnCreate
 * initializes the SDK and is meant to run before any sign-in call. playGameSignIn then checks
 * whether the player is already authenticated and, only if so, asks for server-side access with
 * the given web client ID. Each path ends by passing either the auth code or an empty string to
 * the callback, so the caller reads "" as "no code this time".
 */
package com.syvolix.api;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.unity3d.player.UnityPlayer;

public class GooglePlayLogin {
    private static final String TAG = "GooglePlayServerAuth";

    public static void OnCreate(){
        PlayGamesSdk.initialize(UnityPlayer.currentActivity);
    }

    public static void playGameSignIn(String webClientId, ISignInCallback callback){
        Log.d(TAG,"------------ playGameSignIn ------------");

        var activity = UnityPlayer.currentActivity;
        var signInClient = PlayGames.getGamesSignInClient(activity);
        /**
         * Checks to see if the player is already authenticated.
         */
        signInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
            // A failed check counts as not authenticated, and because && short-circuits, getResult
            // is read only after isSuccessful is true.
            var isAuthenticated = (isAuthenticatedTask.isSuccessful() &&
                    isAuthenticatedTask.getResult().isAuthenticated());

            if (isAuthenticated) {
                // Continue with Play Games Services
                Log.d(TAG,"isAuthenticated Continue with Play Games Services");
                requestServerSideAccess(activity, webClientId, callback);
            } else {
                // Prompt the sign-in and report an empty result for this attempt.
                Log.d(TAG,"Manually requests that your game sign in with Play Games Services.");
                signInClient.signIn();
                // The task returned by signIn is not observed, so the empty string is delivered
                // right away, without waiting for the sign-in to finish.
                callback.apply("");
            }
        });
    }

    /**
     * Use Play Games Services to generate an server auth code.
     */
    private static void requestServerSideAccess(
            Activity activity, String webClientId, ISignInCallback callback) {
        // The false argument asks for no forced refresh token, and the code arrives as the task's
        // string result.
        PlayGames.getGamesSignInClient(activity).requestServerSideAccess(webClientId, false).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String result = task.getResult();
                Log.d(TAG, "Got server auth code.");
                callback.apply(result);
            } else {
                Log.e(TAG, "get unsuccessful");
                if(task.getException() != null) {
                    Log.e(TAG, task.getException().getMessage());
                }
                // Failure still calls back with an empty string, so the caller always gets exactly
                // one answer per request.
                callback.apply("");
            }
        });
    }
}
