// Stand-in for Play Games Services v2's sign-in client. signIn stands for the player accepting the
// prompt: the player stays signed in for the run, and each server access gives a new one-time code,
// issued for the given server client ID and named after it.
package com.google.android.gms.games;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class GamesSignInClient {
    private static boolean signedIn;

    public Task<AuthenticationResult> isAuthenticated() {
        return new Task<>(new AuthenticationResult(signedIn), null);
    }

    public Task<AuthenticationResult> signIn() {
        signedIn = true;
        return isAuthenticated();
    }

    /**
     * forceRefreshToken is ignored here; Play Games uses it to ask for a new refresh token.
     */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        if (!signedIn) return new Task<>(null, new IllegalStateException("player not signed in"));
        if (TextUtils.isEmpty(serverClientId)) {
            return new Task<>(null, new IllegalArgumentException("empty server client id"));
        }
        return new Task<>(serverClientId + "/" + UUID.randomUUID(), null);
    }
}
