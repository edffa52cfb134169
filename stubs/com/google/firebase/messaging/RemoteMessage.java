/*
 * Stand-in for Firebase Cloud Messaging (see README, stand-ins): a received message: its data
 * entries and, when it has one, the title of its notification part.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final String notificationTitle;

    /** notificationTitle null: a data-only message. */
    public RemoteMessage(Map<String, String> data, String notificationTitle) {
        this.data = new HashMap<>(data);
        this.notificationTitle = notificationTitle;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null unless the message has a notification part. */
    public Notification getNotification() {
        return notificationTitle == null ? null : new Notification(notificationTitle);
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String title;

        Notification(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
