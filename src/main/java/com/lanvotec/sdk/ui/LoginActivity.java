/*
 * Login screen offering Google and Facebook sign-in. On success, each provider yields a user id
 * and token, which login passes to UserLogin on the SDK's main class together with a login type: 2
 * for Google, 1 for Facebook. The result goes to the caller's _loginCallback, and the screen
 * closes only when the code is 1. A close button, shown only when _loginCanClose is set, reports a
 * failure with code -1 instead. Google results arrive through onActivityResult under RC_GOOGLE,
 * and every other result is forwarded to the Facebook callback manager.
 */
package com.lanvotec.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.lanvotec.sdk.LanvotecApplication;
import com.lanvotec.sdk.LoginResult;
import com.lanvotec.sdk.R;

import java.util.Arrays;

//登录页：Google或Facebook登录，成功后到SDK服务器登录
public class LoginActivity extends Activity {

    private static final int RC_GOOGLE = 9001;
    /**
     * Created per activity instance; Facebook results reach the callback registered below only
     * through the forwarding in onActivityResult.
     */
    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        findViewById(R.id.login_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                startActivityForResult(GoogleSignIn.getClient(LoginActivity.this, options).getSignInIntent(), RC_GOOGLE);
            }
        });

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onSuccess(com.facebook.login.LoginResult result) {
                // Sends the Facebook user id and access token with login type 1.
                login(result.getAccessToken().getUserId(), result.getAccessToken().getToken(), "1");
            }

            // Cancel and error leave the screen open and call no callback.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        findViewById(R.id.login_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile"));
            }
        });

        View close = findViewById(R.id.login_close);
        close.setVisibility(LanvotecApplication._loginCanClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginResult result = new LoginResult();
                result.code = -1;
                result.error = "login closed";
                if (LanvotecApplication._loginCallback != null) LanvotecApplication._loginCallback.onResult(false, result);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google results are handled here and never forwarded to Facebook; a failed or cancelled
        // sign-in does nothing.
        if (requestCode == RC_GOOGLE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                GoogleSignInAccount account = task.getResult();
                login(account.getId(), account.getIdToken(), "2");
            }
            return;
        }
        // Any other request code belongs to the Facebook login flow.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void login(String uid, String token, String ltype) {
        LanvotecApplication.UserLogin(uid, token, ltype, new LanvotecApplication.LoginCallback() {
            @Override
            public void onResult(boolean ok, LoginResult result) {
                // The caller's callback receives every server result, success or not; it is
                // skipped when no callback was set.
                if (LanvotecApplication._loginCallback != null) LanvotecApplication._loginCallback.onResult(ok, result);
                // The screen stays open for another attempt unless the server code is 1.
                if (result.code == 1) {
                    // finish is posted to the UI thread because this result may arrive on another
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                }
            }
        });
    }
}
