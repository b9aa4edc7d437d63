// Stand-in for Firebase Crashlytics (a crash-report service not on this host): it keeps what it is given and sends nothing.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    public final List<Throwable> recorded = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();
    public final Map<String, String> keys = new HashMap<>();
    private String userId;

    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public String getUserId() {
        return userId;
    }

    public void recordException(Throwable throwable) {
        recorded.add(throwable);
    }

    public void log(String message) {
        logs.add(message);
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    /**
     * The flag is ignored in this stub; Firebase's call turns automatic crash collection on or off
     * and keeps that setting.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
