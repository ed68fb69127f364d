package com.google.firebase.messaging;

/**
 * Stand-in for Firebase's RemoteMessage (no served version fits this app): a push carrying a
 * notification's title and body, or a data-only push without one.
 */
public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage() {
        this.notification = null;
    }

    public RemoteMessage(String title, String body) {
        this.notification = new Notification(title, body);
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
