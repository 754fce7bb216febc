// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not on Maven Central):
// keeps the events, the current screen and the user properties in memory so a test can read them.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** One logged event: its name and a copy of its parameters (null when none were given). */
    public static final class Logged {
        public final String name;
        public final Bundle params;

        Logged(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public final List<Logged> events = new ArrayList<>();
    public final Map<String, String> userProperties = new LinkedHashMap<>();
    public String userId;
    public String currentScreen;
    public String currentScreenClass;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Logged(name, params == null ? null : new Bundle(params)));
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        currentScreen = screenName;
        currentScreenClass = screenClassOverride != null ? screenClassOverride
                : activity == null ? null : activity.getClass().getSimpleName();
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name);
        else userProperties.put(name, value);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }
}
