// Stand-in for Facebook Login (a sign-in service, not rebuilt here): nobody is logged in until a login result, an
// Intent with the extras "user_id" and "access_token", comes back to the activity that asked; logOut clears it.
// Only what the Lanvotec SDK calls.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new com.facebook.login.LoginCallbackManager();
        }
    }
}
