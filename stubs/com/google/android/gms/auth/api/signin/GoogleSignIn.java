// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): nobody is signed in until a sign-in result, an
// Intent with the extras "id" and "idToken", comes back to the activity that asked; signOut clears it.
// Only what the Lanvotec SDK calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    static GoogleSignInAccount lastAccount;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) return new Task<GoogleSignInAccount>(null);
        lastAccount = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("idToken"));
        return new Task<GoogleSignInAccount>(lastAccount);
    }
}
