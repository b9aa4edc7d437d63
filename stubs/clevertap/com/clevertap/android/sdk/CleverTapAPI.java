// Stand-in for CleverTap (an analytics service with no server here): it records the events it is given and sends nothing.
package com.clevertap.android.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI instance;
    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventProperties = new ArrayList<>();

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) instance = new CleverTapAPI();
        return instance;
    }

    public void pushEvent(String eventName, Map<String, Object> properties) {
        eventNames.add(eventName);
        eventProperties.add(new HashMap<>(properties));
    }
}
