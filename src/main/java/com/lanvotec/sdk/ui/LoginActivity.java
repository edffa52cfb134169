/*
 * Login chooser with a Google button and a Facebook button. Google sign-in starts from its button
 * under request 99. The returned account's id and ID token go to requestUserLogin with type 2.
 * Facebook uses a CallbackManager created in onCreate and a callback registered once the Facebook
 * SDK is initialised, and its success sends the token and id with type 1. onActivityResult
 * forwards every result to callbackManager so the Facebook flow can complete. Both paths, on code
 * 1, invoke and clear SdkManager.pendingLoginCallback and finish. On failure the screen stays open
 * for another attempt.
 */
package com.lanvotec.sdk.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvotec.sdk.ActivityContext;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.R;
import com.lanvotec.sdk.SdkManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

public class LoginActivity extends AppCompatActivity {
    public String logTag = "LoginActivity";

    /**
     * Created in onCreate before Facebook setup. onActivityResult calls it on every result.
     */
    private CallbackManager callbackManager = null;

    GoogleSignInClient googleSignInClient = null;

    /**
     * Registers against callbackManager, so it must run after that field is assigned in onCreate.
     * It is called either right away or from the SDK initialisation callback.
     */
    private void setupFacebookLogin(){

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onSuccess(final com.facebook.login.LoginResult loginResult) {

                // Token and user id come from the login's access token and are sent with login type 1.
                String token = loginResult.getAccessToken().getToken();
                SdkManager.requestUserLogin(loginResult.getAccessToken().getUserId(), token, 1, new SdkManager.LoginCallback() {
                    @Override
                    public void onLoginResult(boolean success, LoginResult loginResult) {

                        // Same success handling as the Google path. With any other code the screen
                        // stays open and the pending callback is kept.
                        if (loginResult.code == 1) {
                            if (SdkManager.pendingLoginCallback != null) {
                                SdkManager.pendingLoginCallback.onLoginResult(true, loginResult);
                                SdkManager.pendingLoginCallback = null;
                                finish();
                            }
                        }

                    }
                });
            }
            // A cancelled Facebook login leaves the user on this screen with nothing reported.
            @Override
            public void onCancel() {

            }
            @Override
            public void onError(FacebookException error) {
                Log.d(logTag, error.toString());

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 || requestCode == 2 || requestCode == 3 ){

        }else if(requestCode==99){
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // On ApiException the failure is only logged and the screen stays open, unlike
                // GGLoginActivity, which always finishes.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String id = account.getId();
                String idToken = account.getIdToken();

               SdkManager.requestUserLogin(id, idToken,2, new SdkManager.LoginCallback() {
                    @Override
                    public void onLoginResult(boolean success, LoginResult loginResult) {
                        if(loginResult.code == 1) {
                            if (SdkManager.pendingLoginCallback != null) {
                                SdkManager.pendingLoginCallback.onLoginResult(true, loginResult);
                                SdkManager.pendingLoginCallback = null;
                                finish();
                            }
                        }

                    }
                });


            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                Log.e(logTag, "google signInResult:failed code=" + e.getStatusCode() + " " + e.getStatus().getStatusMessage());
            }

        }
        // Every result, including request 99, is forwarded so that the Facebook result registered
        // through setupFacebookLogin is delivered.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside dismisses the screen only while loginRequired is true.
        if(SdkManager.loginRequired) {
            setFinishOnTouchOutside(true);
        }
        setContentView(R.layout.e);
        Application application = ActivityContext.getApplication();
        String client_id = SdkManager.readMetaData(application, "google_client_id");
        //google 登陆
        if(TextUtils.isEmpty(client_id) ) {
            Log.e(logTag, "google_client_id is empty");
SdkManager.statusMessage = "ShowLogin error google_client_id is empty";
        }
        try {
            // Unlike GGLoginActivity, requestEmail is not asked for, since only the id and ID
            // token are used. A building failure is swallowed and leaves the client null.
            googleSignInClient = GoogleSignIn.getClient(this,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(client_id)
                            .build());
        }catch(Exception ex){

        }
        // The returned account is discarded.
        GoogleSignIn.getLastSignedInAccount(this);
        Button btnGG = findViewById(R.id.e);
        btnGG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If building the client failed, the Google button does nothing.
                if(googleSignInClient != null) {
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, 99);
                }
            }
        });
        //facebook
        callbackManager = CallbackManager.Factory.create();
        try {
            // When the SDK is not initialized, sdkInitialize runs first and setupFacebookLogin is called
            // from its callback. Otherwise registration happens at once. An exception skips
            // registration silently.
            if(!FacebookSdk.isInitialized()) {
                FacebookSdk.sdkInitialize(application, new FacebookSdk.InitializeCallback() {
                    @Override
                    public void onInitialized() {
                      setupFacebookLogin();
                    }
                });
            }else {
                setupFacebookLogin();
            }
        } catch (Exception e) {

        }
        Button btn = findViewById(R.id.d);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app id metadata is checked at click time. If it is empty, only a status
                // message is set and no login is requested.
                String appids = SdkManager.readMetaData(ActivityContext.getApplication(),"com.facebook.sdk.ApplicationId");
                if(TextUtils.isEmpty(appids)){
                    Log.w(logTag, "com.facebook.sdk.ApplicationId is Empty");
                    SdkManager.statusMessage = "Login fail com.facebook.sdk.ApplicationId is Empty";
                } else
                {
                    // Passes this activity and a one-entry permission list, "public_profile".
                    LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList( "public_profile"));
                }
            }
        });
    }


}
