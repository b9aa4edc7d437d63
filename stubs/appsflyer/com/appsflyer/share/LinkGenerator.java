// Stand-in for AppsFlyer's invite LinkGenerator (an attribution service, not rebuilt): answers an invite link made from the OneLink id, campaign, inviting user and parameters it is given.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;
import com.appsflyer.AppsFlyerLib;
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
        AppsFlyerLib lib = AppsFlyerLib.getInstance();
        if (lib.getAppInviteOneLink() == null) {
            listener.onResponseError("No OneLink id is set");
            return;
        }
        StringBuilder link = new StringBuilder("https://app.onelink.me/").append(lib.getAppInviteOneLink()).append("?pid=af_app_invites");
        if (campaign != null) link.append("&c=").append(Uri.encode(campaign));
        if (lib.getCustomerUserId() != null) link.append("&af_referrer_customer_id=").append(Uri.encode(lib.getCustomerUserId()));
        for (java.util.Map.Entry<String, String> parameter : new java.util.TreeMap<>(parameters).entrySet()) {
            link.append('&').append(Uri.encode(parameter.getKey())).append('=').append(Uri.encode(parameter.getValue()));
        }
        listener.onResponse(link.toString());
    }
}
