/*
 * Fetches an image from a URL and decodes it into a Bitmap on the calling thread. It returns null
 * when the URL is malformed or the read fails (both are IOExceptions and are logged), or when the
 * data is not an image.
 */
package com.lorvefen.appmyschool.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImagetoByte {
    private static final String TAG = "AsyncTaskLoadImage";

    public ImagetoByte() {
    }

    public Bitmap convertImageToBitmap(String imageUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageUrl);
            try (InputStream in = (InputStream) url.getContent()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return bitmap;
    }
}
