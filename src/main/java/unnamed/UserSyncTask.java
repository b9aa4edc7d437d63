/*
 * Runnable that builds a JSON body with partner, insider_id and udid values and passes it, with an
 * endpoint string read from three setting keys, to e.g with a final argument of 15. If a non-empty
 * response comes back, it parses the response as a JSON array and hands each item, after e.j, to
 * e.s, sleeping one second between items. Any exception ends the run and goes to
 * Insider.Instance.putException.
 */
package unnamed;

import android.content.Context;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderUser;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserSyncTask implements Runnable {
    public final com.useinsider.insider.i0 owner;
    public final InsiderUser user;

    public UserSyncTask(com.useinsider.insider.i0 i0Var, InsiderUser insiderUser) {
        this.owner = i0Var;
        this.user = insiderUser;
    }

    @Override
    public final void run() {
        try {
            JSONObject body = new JSONObject();
            body.put("partner", PartnerSettings.partnerName);
            body.put("insider_id", this.user.getInsiderID());
            Context context = this.owner.b;
            body.put("udid", com.useinsider.insider.e.y(context));
            String endpoint = com.useinsider.insider.e.e(context, "insider_custom_endpoint",
                    "insider_custom_amplification", "insider_amplification");
            String response = com.useinsider.insider.e.g(endpoint, body, context, false, 15);
            // A null or empty response skips the loop, so nothing further happens.
            if (response != null && response.length() != 0) {
                // Text that is not a JSON array throws JSONException here, and an entry that is
                // not an object throws ClassCastException below; both end in the catch.
                JSONArray items = new JSONArray(response);
                for (int i = 0; i < items.length(); i++) {
                    com.useinsider.insider.e.s(context, com.useinsider.insider.e.j((JSONObject) items.get(i)), true);
                    // The sleep also runs after the last item; an interrupt throws
                    // InterruptedException, which is caught below and stops any remaining items.
                    Thread.sleep(1000L);
                }
            }
        } catch (Exception exception) {
            // Catching Exception keeps every failure inside run, so the thread that runs this task
            // never receives it.
            Insider.Instance.putException(exception);
        }
    }
}
