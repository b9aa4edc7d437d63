// Stand-in for AppsFlyer's OneLink task type (only its listener is used).
package com.appsflyer;

public class CreateOneLinkHttpTask {
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
