// Stand-in for Facebook Login (a sign-in service, not rebuilt here): nobody is logged in until a login result, an
// Intent with the extras "user_id" and "access_token", comes back to the activity that asked; logOut clears it.
// Only what the Lanvotec SDK calls.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
