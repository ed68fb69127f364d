/*
 * Checks what ErrorManager shows for each kind of value onError can pass: nothing for null, the
 * HTTP status message for an okhttp Response, and the exception's message for a Throwable.
 */
package com.lorvefen.appmyschool.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class ErrorManagerTest extends PortalTest {

    @Test
    public void showsResponseAndThrowableMessagesAndNothingForNull() {
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // A null error must show no toast at all and must not throw.
        new ErrorManager(activity, activity.findViewById(R.id.login_layout), null).handleErrorResponse();
        assertNull(errorToast());

        // OkHttp's builder needs a request, a protocol and a message to build a Response; the
        // toast shows the message, not the code 503.
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(503).message("Service Unavailable").build();
        new ErrorManager(activity, activity.findViewById(R.id.login_layout), response).handleErrorResponse();
        assertEquals("Service Unavailable", errorToast());

        new ErrorManager(activity, activity.findViewById(R.id.login_layout), new IllegalStateException("timeout"))
                .handleErrorResponse();
        assertEquals("timeout", errorToast());
    }
}
