/*
 * Tests the login screen against the test server; setup opens the activity and finds the email
 * field, the password field and the login button. A right login is checked through the stored
 * token and the next activity started. A wrong login is checked through the latest toast, the
 * button's enabled state and no activity started. Invalid input is checked at once through the
 * fields' error texts, with nothing sent.
 */
package com.rennera.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;
    private EditText email;
    private EditText password;
    private Button button;

    @Before
    public void open() throws Exception {
        TestServer.start();
        activity = Robolectric.setupActivity(LoginActivity.class);
        email = activity.findViewById(R.id.input_email);
        password = activity.findViewById(R.id.input_password);
        button = activity.findViewById(R.id.btn_login);
    }

    @Test
    public void rightCredentialsStoreTheTokenAndOpenTheDashboard() throws Exception {
        email.setText(TestServer.EMAIL);
        password.setText(TestServer.PASSWORD);
        button.performClick();

        // The activity finishes once the reply is handled, so waiting for that covers the
        // asynchronous request.
        TestServer.waitFor(() -> activity.isFinishing());
        assertNotNull(TestServer.storedToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordToastsAndEnablesTheButtonAgain() throws Exception {
        email.setText(TestServer.EMAIL);
        password.setText("wrong");
        button.performClick();

        // The toast is polled because it only appears after the server's refusal comes back.
        TestServer.waitFor(() -> "Login failed".equals(ShadowToast.getTextOfLatestToast()));
        // The button must work again after a failure, so the user can retry.
        assertTrue(button.isEnabled());
        assertNull(TestServer.storedToken());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void invalidFieldsShowErrorsAndSendNothing() {
        email.setText("");
        password.setText("");
        button.performClick();
        // Both empty fields get errors in the same pass, so validation checks every field instead
        // of stopping at the first.
        assertEquals("enter a valid email address", email.getError());
        assertEquals("enter your password", password.getError());

        email.setText("not-an-email");
        password.setText("secret");
        button.performClick();
        assertEquals("enter a valid email address", email.getError());
        // A filled password clears its earlier error, while the bad email keeps its own.
        assertNull(password.getError());

        // The button is disabled only once a request is sent.
        assertTrue(button.isEnabled());
        // Failed validation also shows the login-failed toast.
        assertEquals("Login failed", ShadowToast.getTextOfLatestToast());
    }
}
