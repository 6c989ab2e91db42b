// Stand-in for Facebook Login (a sign-in service, not rebuilt here): nobody is logged in until a login result, an
// Intent with the extras "user_id" and "access_token", comes back to the activity that asked; logOut clears it.
// Only what the Lanvotec SDK calls.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

// Hands the login result that comes back to the registered callback.
public class LoginCallbackManager implements CallbackManager {
    FacebookCallback<LoginResult> callback;

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE) return false;
        if (callback == null) return true;
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else if (data == null || data.getStringExtra("user_id") == null) {
            callback.onError(new FacebookException("no login result"));
        } else {
            AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token));
        }
        return true;
    }
}
