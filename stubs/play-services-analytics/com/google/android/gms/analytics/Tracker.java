// Stand-in for Play services' analytics Tracker: records what it is sent and reports nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> sent = new ArrayList<>();
    private String screenName;

    public void setScreenName(String name) {
        screenName = name;
    }

    public String getScreenName() {
        return screenName;
    }

    public void send(Map<String, String> params) {
        // Stores each hit in sent and sends nothing, and the enable methods below do nothing.
        sent.add(params);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }
}
