/*
 * Stand-in for Firebase Cloud Messaging (see README, stand-ins): a received message, built from the
 * Bundle it arrives in. Every entry that is not a reserved key ("from", "message_type",
 * "collapse_key", "google.*", "gcm.*") is a data entry, its value given as a string. The message
 * has a notification when the bundle carries a notification title ("gcm.notification.title", or
 * the short form "gcm.n.title").
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null && !isReserved(key)) {
                data.put(key, String.valueOf(value));
            }
        }
        return data;
    }

    /** Null unless the message carries a notification title. */
    public Notification getNotification() {
        String title = string("gcm.notification.title", "gcm.n.title");
        if (title == null) {
            return null;
        }
        return new Notification(title, string("gcm.notification.body", "gcm.n.body"));
    }

    private String string(String longKey, String shortKey) {
        Object v = bundle.get(longKey);
        if (v == null) {
            v = bundle.get(shortKey);
        }
        return v == null ? null : String.valueOf(v);
    }

    private static boolean isReserved(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key");
    }

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /** The title. */
        public String a() {
            return title;
        }

        @Override
        public String toString() {
            return "Notification{title=" + title + ", body=" + body + "}";
        }
    }
}
