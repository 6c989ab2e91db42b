// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): nobody is signed in until a sign-in result, an
// Intent with the extras "id" and "idToken", comes back to the activity that asked; signOut clears it.
// Only what the Lanvotec SDK calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

public class GoogleSignInClient {
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public void signOut() {
        GoogleSignIn.lastAccount = null;
        Log.d("GoogleSignIn", "signed out");
    }
}
