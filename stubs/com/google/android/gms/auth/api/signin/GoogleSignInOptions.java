// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): nobody is signed in until a sign-in result, an
// Intent with the extras "id" and "idToken", comes back to the activity that asked; signOut clears it.
// Only what the Lanvotec SDK calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
