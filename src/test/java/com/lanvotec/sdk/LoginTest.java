/*
 * Covers sign-in through the login screen: a button there starts the Google or Facebook sign-in
 * screen, its result is fed back, and the SDK logs in through the server and reports a
 * LoginResult. Results are read in order by next, which keeps a running index into heard. The
 * tests also cover staying signed in, logging out, guest login, a server refusal that signs the
 * account out, and the close button.
 */
package com.lanvotec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanvotec.sdk.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class LoginTest extends SdkTestBase {

    /**
     * Every LoginResult the listeners receive, oldest first.
     */
    private final List<LoginResult> heard = new ArrayList<>();

    private ActivityController<LoginActivity> showLogin(boolean canClose) {
        // Opens the login screen from the host activity, and canClose decides whether its close
        // button shows.
        LanvotecApplication.ShowLogin(canClose, (ok, result) -> heard.add(result));
        return openStarted(LoginActivity.class);
    }

    // The sign-in screen that the button opens answers with this result.
    private static void signIn(LoginActivity login, int button, Intent result) {
        // The click starts the sign-in activity, and feeding RESULT_OK with the given extras back
        // to the login screen completes it without running that activity.
        login.findViewById(button).performClick();
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK, result);
    }

    /**
     * Index of the next unread result; next waits until one is there and then moves past it, so
     * each result is read once.
     */
    private int taken = 0;

    private LoginResult next() throws InterruptedException {
        await("a login result", () -> heard.size() > taken);
        return heard.get(taken++);
    }

    @Test
    public void googleAndFacebookSignInsLogInThroughTheServer() throws Exception {
        int[] buttons = {R.id.login_google, R.id.login_facebook};
        // Google answers with id and idToken and Facebook with user_id and access_token; index 0
        // and 1 of buttons and results belong together.
        Intent[] results = {new Intent().putExtra("id", "g-1001").putExtra("idToken", "gt"),
                new Intent().putExtra("user_id", "fb-2002").putExtra("access_token", "ft")};
        for (int i = 0; i < 2; i++) {
            ActivityController<LoginActivity> login = showLogin(true);
            signIn(login.get(), buttons[i], results[i]);
            LoginResult result = next();
            assertEquals(1, result.code);
            // Code 1 is success, and the server hands back a 16-character uid.
            assertEquals(16, result.uid.length());
            await("the screen closed", () -> login.get().isFinishing());
            close(login);
            // ltype is logged as 2 for Google and 1 for Facebook.
            assertEquals(1, logCount("SdkServer", "&ltype=" + (i == 0 ? "2" : "1")));

            // signed in: no screen the next time
            assertTrue(LanvotecApplication.CheckLogin());
            // While signed in, ShowLogin answers at once with the stored uid and starts no screen.
            LanvotecApplication.ShowLogin(true, (ok, r) -> heard.add(r));
            assertEquals(result.uid, next().uid);
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Logging out makes the next round of the loop sign in from scratch.
            LanvotecApplication.LoginOut();
            assertFalse(LanvotecApplication.CheckLogin());
        }
    }

    @Test
    public void guestLoginAndALoginTheServerRefuses() throws Exception {
        LanvotecApplication.GuestLogin((ok, result) -> heard.add(result));
        assertEquals(1, next().code);
        // A guest login sends the advertising id as uid with an empty token.
        assertEquals(1, logCount("SdkServer", "&uid=" + data.adid + "&token=&"));

        ActivityController<LoginActivity> login = showLogin(true);
        // An empty id and token are refused with code -2 and "uid is empty", and the screen stays
        // open.
        signIn(login.get(), R.id.login_google, new Intent().putExtra("id", "").putExtra("idToken", ""));
        LoginResult refused = next();
        assertEquals(-2, refused.code);
        assertEquals("uid is empty", refused.error);
        assertFalse(login.get().isFinishing());
        close(login);

        // the account the server refuses is signed out and the screen shown
        LanvotecApplication.ShowLogin(true, (ok, result) -> heard.add(result));
        // The screen may be started through the main looper, so its start is awaited.
        await("the login screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(LanvotecApplication.CheckLogin());
    }

    @Test
    public void theCloseButtonShowsOnlyWhenLoginCanClose() throws Exception {
        ActivityController<LoginActivity> login = showLogin(false);
        // canClose false hides the close button.
        assertEquals(View.GONE, login.get().findViewById(R.id.login_close).getVisibility());
        close(login);

        login = showLogin(true);
        login.get().findViewById(R.id.login_close).performClick();
        assertTrue(login.get().isFinishing());
        // Closing the screen reports code -1.
        assertEquals(-1, next().code);
    }
}
