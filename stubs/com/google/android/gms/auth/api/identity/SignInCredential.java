// Stand-in for Play services' signed-in credential.
package com.google.android.gms.auth.api.identity;

public class SignInCredential {
    private final String googleIdToken;

    SignInCredential(String googleIdToken) {
        this.googleIdToken = googleIdToken;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
