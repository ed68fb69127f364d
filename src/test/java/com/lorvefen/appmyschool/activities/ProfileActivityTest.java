/*
 * Checks that the profile screen fills its fields from the stored session, and that saving updates
 * both the session and the portal. It also checks that a user name the portal doesn't know ends in
 * the portal's error toast. Each test logs in before building the activity with setup(), so the
 * session is in place when the screen is created.
 */
package com.lorvefen.appmyschool.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.constants.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStreamReader;
import java.net.URL;

public class ProfileActivityTest extends PortalTest {

    private static String text(View root, int id) {
        return ((EditText) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fieldsComeFromSessionAndSaveReachesPortalAndSession() throws Exception {
        logIn();
        View root = Robolectric.buildActivity(ProfileActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("Ravi Kumar", text(root, R.id.text_Name));
        assertEquals("rkumar@mail.example", text(root, R.id.text_email));
        assertEquals("9876500031", text(root, R.id.text_mobile));
        assertEquals("4 Lake Road, Agra", text(root, R.id.text_address));

        type(root, R.id.text_Name, "Ravi K. Kumar");
        type(root, R.id.text_mobile, "9876500099");
        click(root, R.id.button_save);

        await(() -> successToast() != null);
        assertEquals("Profile updated successfully", successToast());
        // Saving writes the edited values back into the session under "name" and "phone"; the
        // unchanged email and address are not checked here.
        assertEquals("Ravi K. Kumar", session().getString("name", null));
        assertEquals("9876500099", session().getString("phone", null));
        // Reads the profile back with a plain GET, so the assertions see what the portal stored
        // and not only the local session; 31 is the parent id used throughout these tests.
        JsonObject atPortal = new JsonParser().parse(new InputStreamReader(
                new URL(AppConstants.BASE_URL + "appusers/profile/id/31").openStream())).getAsJsonObject();
        assertEquals("Ravi K. Kumar", atPortal.get("full_name").getAsString());
        assertEquals("9876500099", atPortal.get("mobile").getAsString());
    }

    @Test
    public void userUnknownToPortalShowsItsError() throws Exception {
        logIn();
        // Only the stored user name is overwritten after login, so the screen still opens but the
        // save request names a user the portal rejects.
        session().edit().putString("username", "nobody").commit();
        View root = Robolectric.buildActivity(ProfileActivity.class).setup().get().getWindow().getDecorView();
        click(root, R.id.button_save);

        await(() -> errorToast() != null);
        assertEquals("Unknown user", errorToast());
    }
}
