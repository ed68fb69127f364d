/*
 * Drives the forgot-password screen, reached by tapping the link on the login screen. A matching
 * user name and e-mail gives the success toast and returns to login. A mismatch or a failing
 * server gives an error toast and opens nothing. The login button and Home both lead back to
 * login.
 */
package com.lorvefen.appmyschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotActivityTest extends PortalTest {

    private View openForgotFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.getWindow().getDecorView(), R.id.forgot_password);
        // The intent the login screen started is handed to the new activity, so it opens as the
        // app would open it.
        return Robolectric.buildActivity(ForgotActivity.class, nextStarted()).setup().get().getWindow().getDecorView();
    }

    private void sendReset(String email) {
        View root = openForgotFromLogin();
        type(root, R.id.textUsername, USER);
        type(root, R.id.textEmail, email);
        click(root, R.id.button_save);
    }

    @Test
    public void matchingNameAndEmailShowsSuccessAndOpensLogin() throws Exception {
        sendReset("rkumar@mail.example");
        await(() -> successToast() != null);
        assertEquals("Password is send to Email Address", successToast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mismatchOrFailingPortalShowsErrorAndStaysOnTheForm() throws Exception {
        sendReset("someone@mail.example");
        // Checked right after the click and again after the reply, proving no screen starts at
        // either point.
        assertNull(nextStarted());
        await(() -> errorToast() != null);
        assertEquals("User name and e-mail address do not match", errorToast());
        assertNull(nextStarted());

        // The second request in this test goes to a server answering 500. The test then waits for
        // that status's reason phrase rather than any error toast, because the earlier mismatch
        // toast is still the latest.
        portalAnswers(500);
        sendReset("rkumar@mail.example");
        await(() -> "Internal Server Error".equals(errorToast()));
        assertNull(nextStarted());
    }

    @Test
    public void loginButtonAndHomeOpenLogin() {
        View root = openForgotFromLogin();
        click(root, R.id.loginBtn);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(root, R.id.home);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
