/*
 * Works like the error toast but inflates success_toast, looks up toast_root2 under from and
 * writes the message into toast_success.
 */
package com.lorvefen.appmyschool.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvefen.appmyschool.R;

public class SuccessToast
  {

      public void Show_Toast (Context context, View from, String message)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            // When the lookup gives a null root, inflate returns the freshly inflated layout,
            // which becomes the toast's view.
            View layout = inflater.inflate (R.layout.success_toast, from.
                                                                             findViewById (R.id.toast_root2));

            // set a message
            TextView text = layout.findViewById (R.id.toast_success);
            text.setText (message);

       Toast toast = new Toast (context);
            // Top gravity with FILL_HORIZONTAL and zero offsets spreads the toast across the top
            // of the screen.
            toast.setGravity (Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
            toast.setDuration (Toast.LENGTH_SHORT);
            toast.setView (layout);
            toast.show ();
        }
  }
