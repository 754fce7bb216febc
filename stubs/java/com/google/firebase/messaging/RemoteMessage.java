// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not on Maven
// Central). A message is read from the extras of the intent that delivers it: keys starting with
// "gcm.notification." fill the notification block (title, body, image), other string extras
// not starting with "gcm." or "google." are the data payload.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    public RemoteMessage(Bundle extras) {
        Bundle block = new Bundle();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (!(value instanceof String)) continue;
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                block.putString(key.substring(NOTIFICATION_PREFIX.length()), (String) value);
            } else if (!key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        if (!block.isEmpty()) notification = new Notification(block);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String image;

        Notification(Bundle block) {
            title = block.getString("title");
            body = block.getString("body");
            image = block.getString("image");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return image == null ? null : Uri.parse(image);
        }
    }
}
