/*
 * Runs Google account sign-in for the Unity activity and hands the resulting ID token, or an empty
 * string on any failure, to a stored callback. A lazily created single instance holds the Identity
 * SignInClient, the web client ID and the callback, and googleSignIn overwrites the last two on
 * each call. signIn first tries the One Tap flow and, once that is cancelled or fails to start,
 * uses the regular sign-in intent from then on. Both flows launch with request code 102, and their
 * results reach this class only when the host activity passes them to onActivityResult.
 */
package com.syvolix.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.unity3d.player.UnityPlayer;

public class GoogleSignInHelper {
	
	/**
	 * Request code used by both launches; onActivityResult ignores any other code.
	 */
	private static final int REQ_ONE_TAP = 102;
	private final String TAG = "GoogleAuth";

	private static GoogleSignInHelper _inst = null;
	private SignInClient oneTapClient;
	/**
	 * Starts true and is only ever cleared, by a cancelled One Tap dialog or a failed beginSignIn,
	 * after which signIn takes the regular intent path.
	 */
	private boolean showOneTapUI = true;
	/**
	 * Callback from the latest googleSignIn call; it is replaced on each call rather than queued.
	 */
	private ISignInCallback pCallback;
	private String web_client_id;

	public GoogleSignInHelper() {
	}

	/**
	 * Builds the instance and its SignInClient on first use; later calls reuse both.
	 */
	private static void create(){
		if(_inst == null) {
			_inst = new GoogleSignInHelper();
			_inst.onCreate();
		}
	}

	public static GoogleSignInHelper inst(){
		create();
		return _inst;
	}

	public static void googleSignIn(String webClientId, ISignInCallback cb) {
		create();
		_inst.web_client_id = webClientId;
		_inst.pCallback = cb;
		_inst.signIn();
	}
	
	private static void Logout() {
	}
	
	private void onCreate() {
		if(oneTapClient == null) {
			oneTapClient = Identity.getSignInClient(UnityPlayer.currentActivity);
		}
	}

	/**
	 * resultCode is not read; the outcome, including a cancelled dialog, is taken from the intent,
	 * and getSignInCredentialFromIntent reports failures as an ApiException.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = UnityPlayer.currentActivity;
		switch (requestCode) {
		case REQ_ONE_TAP:
			try {
				SignInCredential credential = oneTapClient.getSignInCredentialFromIntent(data);
				String idToken = credential.getGoogleIdToken();
				// A credential without an ID token is reported as an empty string, the same as any
				// other failure.
				if (idToken != null) {
					if(pCallback != null) {
						pCallback.apply(idToken);
					}
					
					Log.d(TAG, "Got ID token.");
					Toast.makeText(activity, "@_@ Got ID token!", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(activity, "Google sign in failure.", Toast.LENGTH_LONG).show();
					if(pCallback != null) {
						pCallback.apply("");
					}
					
				}
			}catch (ApiException e) {
				// Every ApiException sends "" to the callback before its status code is inspected
				// for logging and UI messages.
				if(pCallback != null) {
					pCallback.apply("");
				}
				
				switch (e.getStatusCode()) {
					case CommonStatusCodes.CANCELED:
						Log.d(TAG, "One-tap dialog was closed.");
						Toast.makeText(activity, "One-tap dialog was closed.", Toast.LENGTH_LONG).show();
						// Don't show the One Tap UI again; use the regular sign-in next time.
						showOneTapUI = false;
						break;
					case CommonStatusCodes.NETWORK_ERROR:
						Log.d(TAG, "One-tap encountered a network error.");
						Toast.makeText(activity, "One-tap encountered a network error.", Toast.LENGTH_LONG).show();
						break;
					default:
						Log.d(TAG, "Couldn't get credential from result." + e.getLocalizedMessage());
						Toast.makeText(activity,e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
						break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Chooses the flow from showOneTapUI; both paths end in startIntentSenderForResult with
	 * REQ_ONE_TAP, so the result comes back through onActivityResult.
	 */
	private void signIn() {
		if (showOneTapUI) {
			beginSignIn();
		}else {
			Activity activity = UnityPlayer.currentActivity;
			GetSignInIntentRequest signInIntentRequest =
					GetSignInIntentRequest.builder()
							.setServerClientId(web_client_id)
							.build();
			
			// Regular sign-in: the client returns a PendingIntent for the account picker, which is
			// launched from the activity.
			oneTapClient.getSignInIntent(signInIntentRequest)
			        .addOnSuccessListener(
				new OnSuccessListener<PendingIntent>() {
					@Override
					public void onSuccess(PendingIntent pendingIntent) {
					  try {
						  activity.startIntentSenderForResult(
					          pendingIntent.getIntentSender(), REQ_ONE_TAP,
					          null, 0, 0, 0);
					  } catch (IntentSender.SendIntentException e) {
						  Log.e(TAG, "Couldn't start Sign In UI: " + e.getLocalizedMessage());
						  Toast.makeText(activity,"Couldn't start Sign In UI: "+e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
						  if(pCallback != null) {
								pCallback.apply("");
							}
					  }
					}
					
				})
			.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						Log.e(TAG, "Google Sign-in failed", e);
						Toast.makeText(activity, "Google Sign-in failed" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
						if(pCallback != null) {
							pCallback.apply("");
						}
					}
				});
			
		}
	}
	
	private void beginSignIn() {
		Activity activity = UnityPlayer.currentActivity;
		BeginSignInRequest signInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
				BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
				.setSupported(true) /* Google识别用户后，您的应用程序将收到 ID 令牌。 */
				.setServerClientId(web_client_id /* 要传入的应用程序的 Web 客户端 ID */)
				/*
				 * 显示所有账户，而不仅是以前登录过本应用的账户。
				 */
				.setFilterByAuthorizedAccounts(false).build()).setAutoSelectEnabled(true) // 启用自动登录，如果您想显示包含所有登录凭据的对话框，则设置为 false 。
				.build();

		// These listeners are registered with the activity, so the Task API removes them if the
		// activity stops before the task completes.
		oneTapClient.beginSignIn(signInRequest).addOnSuccessListener(activity, new OnSuccessListener<BeginSignInResult>() {
			@Override
			public void onSuccess(BeginSignInResult result) {
				try {
					activity.startIntentSenderForResult(result.getPendingIntent().getIntentSender(), REQ_ONE_TAP, null, 0, 0, 0);
				} catch (IntentSender.SendIntentException e) {
					Log.e(TAG, "One Tap UI start intent error : "+e.getLocalizedMessage());
					Toast.makeText(activity, "One Tap UI start intent error !", Toast.LENGTH_LONG).show();
					if(pCallback != null) {
						pCallback.apply("");
					}
				}
			}
		}).addOnFailureListener(activity, new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.d(TAG, e.getLocalizedMessage());
				Toast.makeText(activity,"Couldn't start One Tap UI !", Toast.LENGTH_LONG).show();
				// The current attempt still reports "" right now; only the next googleSignIn call
				// takes the regular flow.
				if(pCallback != null) {
					pCallback.apply("");
				}
				// 回退到原来的Google登录。
				showOneTapUI = false;
			}
		});
	}
	
	
	
}
