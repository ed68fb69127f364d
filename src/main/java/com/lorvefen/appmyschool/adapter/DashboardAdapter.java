/*
 * Lists notifications in a RecyclerView, one dashboard_view_row per NotificationResponse in the
 * list passed to the constructor. Each row shows the date and title as text, renders the message
 * body as HTML in a WebView, and picks an icon by matching the title. The WebView's settings are
 * fixed once, when the holder is created, so binding only loads new content into it.
 */
package com.lorvefen.appmyschool.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvefen.appmyschool.R;
import com.lorvefen.appmyschool.model.notification.NotificationResponse;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.CustomViewHolder> {
    private ArrayList<NotificationResponse> notificationResponses;

    public DashboardAdapter(ArrayList<NotificationResponse> notificationResponses) {
        this.notificationResponses = notificationResponses;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.dashboard_view_row, viewGroup, false);
        return (new CustomViewHolder(view));
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, int i) {
        NotificationResponse notificationResponse = notificationResponses.get(i);
        String date = notificationResponse.getMessagedate();
        viewHolder.text_date.setText(date);
        viewHolder.text_type.setText(notificationResponse.getTitle());
        String message = notificationResponse.getMessage();
        // Base64 encoding lets loadData take the HTML as-is, so characters such as # or % in the
        // message are not read as URL syntax. getBytes uses the platform default charset.
        final String base64String = Base64.encodeToString(message.getBytes(), Base64.NO_PADDING);
        viewHolder.type_message.loadData(base64String, "text/html", "base64");

        // Titles match without regard to case, so "fees notification" picks the fees icon. The
        // title must be non-null, and any title other than these six gets no icon.
        if (notificationResponse.getTitle().equalsIgnoreCase("Fees Notification")) {
            viewHolder.icon.setImageResource(R.drawable.fees);
        } else if (notificationResponse.getTitle().equalsIgnoreCase("Homework Notification")) {
            viewHolder.icon.setImageResource(R.drawable.homework);
        } else if (notificationResponse.getTitle().equalsIgnoreCase("Holiday Notification")) {
            viewHolder.icon.setImageResource(R.drawable.holiday);
        } else if (notificationResponse.getTitle().equalsIgnoreCase("Birthday Notification")) {
            viewHolder.icon.setImageResource(R.drawable.birthday);
        } else if (notificationResponse.getTitle().equalsIgnoreCase("Event Notification")) {
            viewHolder.icon.setImageResource(R.drawable.event);
        } else if (notificationResponse.getTitle().equalsIgnoreCase("Other Notification")) {
            viewHolder.icon.setImageResource(R.drawable.notificatio);
        } else {
            // Clearing the icon stops a recycled row from showing the icon of the notification it
            // held before.
            viewHolder.icon.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return notificationResponses.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView text_date, text_type, color;
        public WebView type_message;
        public ImageView icon;

        public CustomViewHolder(View itemView) {
            super(itemView);
            text_date = itemView.findViewById(R.id.text_date);
            text_type = itemView.findViewById(R.id.text_type);
            type_message = itemView.findViewById(R.id.type_message);
            // These run once per holder: the old cache and history are dropped, and JavaScript,
            // script-opened windows and file access are turned off for every message this row will
            // show.
            type_message.clearCache(true);
            type_message.clearHistory();
            type_message.getSettings().setJavaScriptEnabled(false);
            type_message.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            type_message.getSettings().setAllowFileAccess(false);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
