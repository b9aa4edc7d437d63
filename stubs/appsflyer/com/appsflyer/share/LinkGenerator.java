// Stand-in for AppsFlyer's invite LinkGenerator: with no link service it answers every request with an error.
package com.appsflyer.share;

import android.content.Context;
import com.appsflyer.CreateOneLinkHttpTask;

public class LinkGenerator {
    private String campaign;
    private final java.util.Map<String, String> parameters = new java.util.HashMap<>();

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setCampaign(String value) {
        campaign = value;
        return this;
    }

    public String getCampaign() {
        return campaign;
    }

    public void generateLink(Context context, CreateOneLinkHttpTask.ResponseListener listener) {
        listener.onResponseError("invite links are not available");
    }
}
