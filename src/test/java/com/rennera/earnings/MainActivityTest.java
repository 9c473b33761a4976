/*
 * Covers the three launch routes: no stored token, a token the server issued, and a token it
 * refuses. openedScreen runs the main looper until the activity finishes, then reads which
 * activity it started.
 */
package com.rennera.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServer() throws Exception {
        TestServer.start();
    }

    private static String openedScreen() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Finishing marks the decision, because open finishes before it starts the next screen.
        TestServer.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutATokenOpensLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), openedScreen());
    }

    @Test
    public void withAnIssuedTokenOpensTheDashboard() throws Exception {
        TestServer.storeIssuedToken();
        assertEquals(DashboardActivity.class.getName(), openedScreen());
    }

    @Test
    public void withARefusedTokenOpensLogin() throws Exception {
        // The server refuses a token it never issued, so the check falls back to login.
        TestServer.storeToken("not-issued");
        assertEquals(LoginActivity.class.getName(), openedScreen());
    }
}
