// Stand-in for Play services' sign-in client. Each request gives a PendingIntent for an account
// chooser (action ONE_TAP or SIGN_IN, extra client_id). The chooser's result Intent carries the
// extra "token" (the ID token) or "status" (a CommonStatusCodes failure); no Intent means closed.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public class SignInClient {
    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    /**
     * Fails here only for an empty client ID; Play services also fails this call when no matching
     * account is available, before any chooser.
     */
    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        Task<PendingIntent> chooser = chooser("ONE_TAP", request.serverClientId);
        return new Task<>(chooser.isSuccessful() ? new BeginSignInResult(chooser.getResult()) : null,
                chooser.getException());
    }

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        return chooser("SIGN_IN", request.serverClientId);
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null) throw new ApiException(CommonStatusCodes.CANCELED);
        if (data.hasExtra("status")) throw new ApiException(data.getIntExtra("status", 0));
        return new SignInCredential(data.getStringExtra("token"));
    }

    private Task<PendingIntent> chooser(String action, String serverClientId) {
        if (TextUtils.isEmpty(serverClientId)) {
            return new Task<>(null, new ApiException(CommonStatusCodes.DEVELOPER_ERROR));
        }
        Intent intent = new Intent(action).putExtra("client_id", serverClientId);
        return new Task<>(PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), null);
    }
}
