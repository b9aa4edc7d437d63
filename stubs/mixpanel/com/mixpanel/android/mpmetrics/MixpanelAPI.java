// Stand-in for Mixpanel's MixpanelAPI (an analytics SDK with no service here): it records events and sends nothing.
package com.mixpanel.android.mpmetrics;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class MixpanelAPI {
    private static MixpanelAPI instance;
    public final List<String> events = new ArrayList<>();

    public static synchronized MixpanelAPI getInstance(Context context, String token) {
        if (instance == null) instance = new MixpanelAPI();
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        events.add(eventName);
    }

    public void flush() {
    }
}
