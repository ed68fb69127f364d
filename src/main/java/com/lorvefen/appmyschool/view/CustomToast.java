/*
 * Shows a short toast built from the custom_toast layout, pinned to the top edge and stretched
 * across the width, with the message placed in its toast_error text view.
 */
package com.lorvefen.appmyschool.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvefen.appmyschool.R;

public class CustomToast
{
	public void Show_Toast (Context context, View from, String message)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// If from holds no toast_root view, the lookup gives null and inflate returns the new
		// layout itself.
		View layout = inflater.inflate (R.layout.custom_toast, from.
				findViewById (R.id.toast_root));

		// set a message
		TextView text = layout.findViewById (R.id.toast_error);
		text.setText (message);

		Toast toast = new Toast (context);
		toast.setGravity (Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
		toast.setDuration (Toast.LENGTH_SHORT);
		toast.setView (layout);
		toast.show ();

	}
}
