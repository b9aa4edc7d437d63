// Stand-in for AppsFlyer's invite LinkGenerator: with no link service it answers every request with an error.
package com.appsflyer.share;

import android.content.Context;
import com.appsflyer.CreateOneLinkHttpTask;

public class LinkGenerator {
    private String campaign;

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
