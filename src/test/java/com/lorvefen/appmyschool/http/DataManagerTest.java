/*
 * Calls DataManager.getProfile and checks which listener callback fires, what it receives and on
 * which thread it runs. getProfile blocks until a callback has recorded its looper, so the fields
 * are set before any assertion reads them.
 */
package com.lorvefen.appmyschool.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorvefen.appmyschool.PortalTest;
import com.lorvefen.appmyschool.model.Profile.ProfileGetResponse;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;

public class DataManagerTest extends PortalTest {
    private final AtomicReference<Object> success = new AtomicReference<>();
    private final AtomicReference<Object> error = new AtomicReference<>();
    /**
     * Set by both callbacks and used as the signal that the call is done; Looper.myLooper() is
     * null on a thread without a looper, which would keep the wait from ever ending.
     */
    private final AtomicReference<Looper> callbackLooper = new AtomicReference<>();

    private void getProfile(String id) throws InterruptedException {
        DataManager.getInstance().getProfile(id, new DataManager.DataManagerListener() {
            @Override
            public void onSuccess(Object response) {
                callbackLooper.set(Looper.myLooper());
                success.set(response);
            }

            @Override
            public void onError(Object response) {
                callbackLooper.set(Looper.myLooper());
                error.set(response);
            }
        });
        await(() -> callbackLooper.get() != null);
    }

    @Test
    public void getProfileOfKnownIdReachesOnSuccessOnTheMainThread() throws Exception {
        getProfile("31");
        assertTrue(success.get() instanceof ProfileGetResponse);
        // The callback has to run on the main looper, where UI code can use the result directly.
        assertSame(Looper.getMainLooper(), callbackLooper.get());
    }

    @Test
    public void getProfileFailuresReachOnError() throws Exception {
        getProfile("99");
        // An id the portal doesn't know gives an HTTP error, which reaches onError as the okhttp
        // Response itself, here with code 404.
        assertEquals(404, ((Response) error.get()).code());

        // With the portal stopped the connection fails and onError gets a Throwable instead of a
        // Response; the references are cleared first so the wait sees the new callback.
        portal.stop();
        error.set(null);
        callbackLooper.set(null);
        getProfile("31");
        assertTrue(error.get() instanceof Throwable);
    }
}
