// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): nobody is signed in until a sign-in result, an
// Intent with the extras "id" and "idToken", comes back to the activity that asked; signOut clears it.
// Only what the Lanvotec SDK calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }
}
