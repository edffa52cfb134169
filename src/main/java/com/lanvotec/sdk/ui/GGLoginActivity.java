/*
 * Google-only login screen that starts sign-in as soon as it is created. The account returned
 * under request 99 supplies an id and an ID token, which go to SdkManager.requestUserLogin with
 * type 2. On code 1 the result goes to SdkManager.pendingLoginCallback, which is then cleared.
 * Account details are written to statusMessage for display elsewhere. A sign-in that fails, is
 * cancelled or cannot start answers the pending callback with false. The activity finishes after
 * any result, whatever the outcome.
 */
package com.lanvotec.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvotec.sdk.ActivityContext;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GGLoginActivity extends AppCompatActivity {
    public String logTag = "LoginActivity";

    private CallbackManager callbackManager = null;

    private GoogleSignInClient googleSignInClient = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 1 to 3 are ignored here and only reach the finish below.
        if(requestCode == 1 || requestCode == 2 || requestCode == 3 ){

        }else if(requestCode==99) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException on failure or cancel. The error is then logged and
                // pendingLoginCallback is told false.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String id = account.getId();
                String idToken = account.getIdToken();
                String email = account.getEmail();
                String displayName = account.getDisplayName();
                account.getPhotoUrl();
                account.getGivenName();
                // The third argument is 2 here and 1 in LoginActivity's Facebook path.
                SdkManager.requestUserLogin(id, idToken, 2, new SdkManager.LoginCallback() {
                    @Override
                    public void onLoginResult(boolean success, LoginResult loginResult) {
                        // Only code 1 consumes the pending callback. Any other code leaves it set
                        // for a later attempt.
                        if (loginResult.code == 1) {
                            if (SdkManager.pendingLoginCallback != null) {
                                SdkManager.pendingLoginCallback.onLoginResult(true, loginResult);
                                SdkManager.pendingLoginCallback = null;
                                finish();
                            }
                        }

                    }
                });
                // Written as soon as the login request is issued, before its callback reports
                // success.
                SdkManager.statusMessage = "已登陆帐号: " + id + "\r\n" + "EMail: " + email + "\n" +
                        "Name: " + displayName;
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                Log.e(logTag, "google signInResult:failed code=" + e.getStatusCode() + " " + e.getStatus().getStatusMessage());
                reportSignInFailure("google sign-in failed code=" + e.getStatusCode());
            }

        }
        // Runs for every request code, so the screen never stays open for a retry. The login
        // callback may arrive after the activity has finished.
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside dismisses the screen only while loginRequired is true.
        if(SdkManager.loginRequired) {
            setFinishOnTouchOutside(true);
        }
        setContentView(R.layout.d);
        // An empty client id is only logged and reported. The client is still built with it below.
        String client_id = SdkManager.readMetaData(ActivityContext.getApplication(), "google_client_id");
        //google 登陆
        if(TextUtils.isEmpty(client_id) ) {
            Log.e(logTag, "google_client_id is empty" );
            SdkManager.statusMessage = "ShowLogin error google_client_id is empty";
        }
        // Any exception while building is swallowed. googleSignInClient then stays null, no
        // sign-in starts, the pending callback is told false and the screen closes.
        try {
            // requestEmail is asked for here so that getEmail can fill the status message.
            googleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(client_id)
                            .requestEmail()
                            .build());
        }catch(Exception ex){ }
        if(googleSignInClient!=null) {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            // Request 99 matches the branch in onActivityResult.
            startActivityForResult(signInIntent, 99);
        } else {
            reportSignInFailure("google sign-in could not start");
            finish();
        }

    }

    private void reportSignInFailure(String message) {
        if (SdkManager.pendingLoginCallback != null) {
            LoginResult result = new LoginResult();
            result.message = message;
            SdkManager.pendingLoginCallback.onLoginResult(false, result);
            SdkManager.pendingLoginCallback = null;
        }
    }


}
