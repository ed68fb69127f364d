/*
 * Drives the password-change screen through its form after a login and checks both outcomes of a
 * save. In one, field errors stop the save. In the other, the portal replies and the app shows a
 * success or error toast. changePassword builds a fresh activity, fills the three fields, presses
 * save and returns the window's root view, so each test can read field errors or wait for a toast.
 * The success case then logs in again through DataManager with the new password to prove the
 * change took effect.
 */
package com.lorvefen.appmyschool.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.http.DataManager;
import com.lorvefen.appmyschool.model.Login.LoginRequest;
import com.lorvefen.appmyschool.model.Login.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

public class PasswordActivityTest extends PortalTest {

    /**
     * Gives the error text set on the EditText, or null when the field shows none; the callers'
     * toString() would then throw instead of failing the assertEquals.
     */
    private static CharSequence error(View root, int id) {
        return ((EditText) root.findViewById(id)).getError();
    }

    private static View changePassword(String oldPassword, String password, String confirm) throws Exception {
        // setup() takes the activity through create, start and resume in one call, so the login
        // has to happen before the build for the screen to find a session.
        logIn();
        // The decor view is the window's root, so findViewById from it reaches every field and the
        // save button of the content layout.
        View root = Robolectric.buildActivity(PasswordActivity.class).setup().get().getWindow().getDecorView();
        type(root, R.id.edit_old_password, oldPassword);
        type(root, R.id.edit_text_password, password);
        type(root, R.id.edit_text_confirm_password, confirm);
        click(root, R.id.button_save);
        return root;
    }

    @Test
    public void emptyFieldsAndMismatchAreFlaggedAndNothingIsSent() throws Exception {
        // With all three fields empty, each gets its own error, so validation checks every field
        // instead of stopping at the first empty one.
        View root = changePassword("", "", "");
        assertEquals("Please Enter Old Password", error(root, R.id.edit_old_password).toString());
        assertEquals("Please Enter New Password", error(root, R.id.edit_text_password).toString());
        assertEquals("Please Enter Retype Password", error(root, R.id.edit_text_confirm_password).toString());

        // Any dialog the second save opened would replace this one as the latest, so the
        // assertSame below proves that a mismatch opens none.
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        type(root, R.id.edit_old_password, PASSWORD);
        type(root, R.id.edit_text_password, "newpass1");
        // The same letters in another case still count as a mismatch, so the comparison is
        // case-sensitive.
        type(root, R.id.edit_text_confirm_password, "NEWPASS1");
        click(root, R.id.button_save);
        assertEquals("Password Mismatch", error(root, R.id.edit_text_confirm_password).toString());
        assertSame(loginDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rightOldPasswordChangesItAtThePortal() throws Exception {
        changePassword(PASSWORD, "newpass1", "newpass1");
        // The portal's reply arrives asynchronously, so the test polls for the toast before
        // reading it.
        await(() -> successToast() != null);
        assertEquals("Password changed successfully", successToast());

        // Both callbacks store whatever they receive, so the wait below ends on success or on
        // failure.
        AtomicReference<Object> reply = new AtomicReference<>();
        LoginRequest request = new LoginRequest();
        request.setUserName(USER);
        request.setPassword("newpass1");
        DataManager.getInstance().doLogin(request, new DataManager.DataManagerListener() {
            @Override
            public void onSuccess(Object response) {
                reply.set(response);
            }

            @Override
            public void onError(Object response) {
                reply.set(response);
            }
        });
        await(() -> reply.get() != null);
        // A failed login would hand back something other than a LoginResponse or one that carries
        // an error text, so a null error shows the new password works at the portal.
        assertNull(((LoginResponse) reply.get()).getError());
    }

    @Test
    public void wrongOldPasswordShowsPortalError() throws Exception {
        // A wrong old password passes local validation, so the request is sent and the portal's
        // own message comes back as the error toast.
        changePassword("not-it", "newpass1", "newpass1");
        await(() -> errorToast() != null);
        assertEquals("Old password is incorrect", errorToast());
    }
}
