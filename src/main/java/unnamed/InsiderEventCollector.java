/*
 * Collects one session's analytics into the shared payload map. The constructor creates the list
 * and map fields, and initPayload stores those same objects under fixed keys, so later calls such
 * as trackEvent, addPurchasedItem or addAbandonedItem show up in payload without another put.
 * reset zeroes the counters and empties list and map values inside payload in place, keeping them
 * registered. The build methods return separate JSON objects. Most methods catch every exception
 * and pass it to logException, which keeps up to ten stack traces in errors until buildErrorReport
 * reads and clears them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.SystemClock;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;
import com.useinsider.insider.InsiderProduct;
import com.useinsider.insider.InsiderUser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class InsiderEventCollector {
    public final SharedPreferences prefs;
    public final InsiderUser insiderUser;
    /**
     * The same list object sits in payload as custom_events, so adding here updates payload
     * directly.
     */
    public final ArrayList<Object> customEvents;
    public final ConcurrentHashMap contentVariables;
    public final ConcurrentHashMap contentLogs;
    public final ArrayList<ConcurrentHashMap<String, Object>> abandonedItems;
    /**
     * Product ids removed without a matching abandoned entry; addAbandonedItem takes an id back
     * out.
     */
    public final ArrayList<String> removedItems;
    public final ArrayList<Map<String, Object>> purchasedItems;
    public final ArrayList<Map<String, Integer>> pushLogs;
    public final ArrayList<Map<String, Integer>> interactiveLogs;
    /**
     * Holds journey_id and spuid as strings, and enters payload as architect_attributes only once
     * addAttribute sees one of those keys.
     */
    public final ConcurrentHashMap architectAttributes;
    public final ArrayList<ConcurrentHashMap<String, Object>> recommendationLogs;
    /**
     * Stack traces from logException, at most ten, emptied by buildErrorReport.
     */
    public final ArrayList<String> errors;
    /**
     * Attributes other than journey_id and spuid; initPayload does not register this map, and
     * reset clears it.
     */
    public final ConcurrentHashMap sessionAttributes;
    public final ConcurrentHashMap pendingLogs;
    /**
     * Per-name tally of events kept by trackEvent, exempt ones included.
     */
    public final ConcurrentHashMap eventCounts;
    public final ConcurrentHashMap payload;
    /**
     * Compared with SystemClock.elapsedRealtime() in addSessionInfo, so it must come from that
     * same clock; no method here assigns it.
     */
    public long sessionStartTime;
    /**
     * Non-exempt events seen since the last reset, dropped ones included, because the increment
     * comes before the limit check.
     */
    public int eventCount;

    /**
     * Appends the event payload to customEvents and bumps its per-name count, unless the cap
     * applies.
     */
    public final void trackEvent(InsiderEvent event) {
        try {
            // Events outside the exempt list are dropped once more than 100 were tracked.
            boolean limited = true;
            try {
                boolean exempt = EventFilter.exemptEventNames.contains(event.getName());
                // Reached only when the lookup did not throw; if getName or contains fails,
                // limited stays true and the event is dropped.
                limited = false;
                if (!exempt) {
                    try {
                        this.eventCount = this.eventCount + 1;
                    } catch (Exception incrementError) {
                        this.logException(incrementError);
                    }

                    try {
                        // Example: the 100th non-exempt event leaves eventCount at 100 and is
                        // kept; the 101st makes it 101 and returns below, as does every later one
                        // until reset.
                        if (100 < this.eventCount) {
                            limited = true;
                        } else {
                            limited = false;
                        }
                    } catch (Exception readError) {
                        this.logException(readError);
                        limited = false;
                    }
                }
            } catch (Exception filterError) {
                this.logException(filterError);
            }

            if (limited) {
                return;
            }

            this.customEvents.add(event.getEventPayload());
            ConcurrentHashMap counts = this.eventCounts;
            String name = event.getName();
            // The first event with a name stores 1, and later ones add one to the stored Integer.
            Integer count = (Integer) counts.get(name);
            if (count == null) {
                count = Integer.valueOf(1);
            } else {
                count = Integer.valueOf(count.intValue() + 1);
            }

            counts.put(name, count);
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Fills the caller's map, not this.payload, with the id, an attribute-change flag, epoch
     * seconds and the session length.
     */
    public final void addSessionInfo(String identifier, ConcurrentHashMap payload) {
        try {
            payload.put("insider_id", identifier);
            boolean stored = this.prefs.contains("insider_attributes");
            String deviceAttributes = this.insiderUser.getDeviceAttributes().toString();
            boolean changed;
            // changed is true when nothing is stored yet or the stored string differs; the new
            // attributes are then saved, so a later call with the same attributes reports false.
            if (!(stored && this.prefs.getString("insider_attributes", "").equals(deviceAttributes))) {
                this.prefs.edit().putString("insider_attributes", deviceAttributes).apply();
                changed = true;
            } else {
                changed = false;
            }

            payload.put("did_attributes_change", changed);
            Hashtable<String, Typeface> typefaces = com.useinsider.insider.e.a;
            // Whole seconds since the epoch, truncated by the long division.
            payload.put("timestamp", System.currentTimeMillis() / 1000L);
            long sessionStart = this.sessionStartTime;
            long elapsed = SystemClock.elapsedRealtime() - sessionStart;
            // Full hours count too, together with the minutes and seconds past the last full hour.
            int hours = 0;
            int minutes = 0;
            int seconds = 0;
            try {
                // Example: elapsed 3,725,000 ms is 1 h 2 min 5 s. That leaves 125,000 ms within
                // the hour, giving hours 1, minutes 2 and seconds 5, which sends 3725.
                hours = (int) (elapsed / 3600000L);
                long withinHour = elapsed - hours * 3600000L;
                // The cast applies to withinHour before the division; withinHour stays below
                // 3,600,000, so it fits an int.
                minutes = (int) withinHour / 60000;
                int millis = (int) (withinHour - 60000 * minutes);
                seconds = millis / 1000;
            } catch (Exception durationError) {
                // Errors here go to Insider.Instance rather than logException, and the parts
                // computed before the failure are still sent.
                Insider.Instance.putException(durationError);
            }

            // The sum recombines the parts into whole elapsed seconds and drops the leftover
            // milliseconds.
            payload.put("session_duration", hours * 3600 + minutes * 60 + seconds);
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Copies each non-empty list from the bundle into payload; an empty list leaves any earlier
     * value under that key in place.
     */
    public final void addUserLogs(InAppLogBundle logBundle) {
        try {
            // If a field is not an ArrayList, the cast throws, the error is logged and the lists
            // after it are skipped.
            if (((ArrayList) logBundle.inAppLogs).size() > 0) {
                this.payload.put("inapp_logs", (ArrayList) logBundle.inAppLogs);
            }

            if (((ArrayList) logBundle.leadLogs).size() > 0) {
                this.payload.put("lead_logs", (ArrayList) logBundle.leadLogs);
            }

            if (((ArrayList) logBundle.surveyResults).size() > 0) {
                this.payload.put("survey_results", (ArrayList) logBundle.surveyResults);
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Starts a new counting window and empties collected data while keeping the same containers
     * registered in payload, so additions after reset still reach it.
     */
    public final void reset() {
        try {
            this.eventCounts.clear();
            this.sessionAttributes.clear();
            try {
                this.eventCount = 0;
            } catch (Exception e) {
                this.logException(e);
            }

            // ConcurrentHashMap iterators do not throw ConcurrentModificationException, so other
            // threads may write while this loop runs.
            Iterator keys = this.payload.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = this.payload.get(key);
                String typeName = value.getClass().getSimpleName();
                // Matches on the exact simple class name, so only ArrayList and ConcurrentHashMap
                // values are emptied; other types, subclasses included, stay as they are.
                switch (typeName.hashCode()) {
                    case 578806391: {
                        if (typeName.equals("ArrayList")) {
                            ((ArrayList) value).clear();
                        }
                        continue;
                    }
                    case 1372295063: {
                        if (typeName.equals("ConcurrentHashMap")) {
                            ((Map) value).clear();
                        }
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * The containers are created before initPayload so payload stores the live objects; a failure
     * there is logged and leaves a partial payload.
     */
    public InsiderEventCollector(SharedPreferences store, InsiderUser user) {
        this.customEvents = new ArrayList<>();
        this.contentVariables = new ConcurrentHashMap();
        this.contentLogs = new ConcurrentHashMap();
        this.abandonedItems = new ArrayList<>();
        this.removedItems = new ArrayList<>();
        this.purchasedItems = new ArrayList<>();
        this.pushLogs = new ArrayList<>();
        this.interactiveLogs = new ArrayList<>();
        this.architectAttributes = new ConcurrentHashMap();
        this.recommendationLogs = new ArrayList<>();
        this.errors = new ArrayList<>();
        this.sessionAttributes = new ConcurrentHashMap();
        this.pendingLogs = new ConcurrentHashMap();
        this.eventCounts = new ConcurrentHashMap();
        this.payload = new ConcurrentHashMap();
        this.eventCount = 0;
        this.prefs = store;
        this.insiderUser = user;
        try {
            this.initPayload();
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Removes the key when there are no identifiers so an earlier set is not sent again; with no
     * catch here, a failure reaches the caller.
     */
    public final void putUserIdentifiers() {
        InsiderUser user = this.insiderUser;
        if (user.getUserIdentifiersForStopPayload().isEmpty()) {
            this.payload.remove("user_identifiers");
        } else {
            this.payload.put("user_identifiers", user.getUserIdentifiersForStopPayload());
        }
    }

    /**
     * Removes keys whose value is an empty ArrayList or ConcurrentHashMap. For example, {a: [], b:
     * [x]} keeps only b. Any exception ends the pass silently and leaves later keys unchecked. If
     * payload is passed, a removed container stays unregistered until initPayload runs again.
     */
    public static void removeEmptyEntries(ConcurrentHashMap map) {
        try {
            Iterator keys = map.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = map.get(key);
                String typeName = value.getClass().getSimpleName();
                switch (typeName.hashCode()) {
                    case 578806391: {
                        if (typeName.equals("ArrayList") && ((ArrayList) value).size() == 0) {
                            map.remove(key);
                        }
                        continue;
                    }
                    case 1372295063: {
                        if (typeName.equals("ConcurrentHashMap") && ((ConcurrentHashMap) value).size() == 0) {
                            map.remove(key);
                        }
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Passes the fields through e.F. If anything throws, the empty JSONObject created first is
     * returned. start and end are not adjacent in the parameter list.
     */
    public final JSONObject buildHistoryRequest(long start, String udid, String iid, int limit, long end) {
        JSONObject request = new JSONObject();
        try {
            ConcurrentHashMap fields = new ConcurrentHashMap();
            fields.put("partner_name", PartnerConfig.partnerName);
            fields.put("udid", udid);
            fields.put("insider_id", iid);
            fields.put("start_date", start);
            fields.put("end_date", end);
            fields.put("limit", limit);
            request = com.useinsider.insider.e.F(fields);
        } catch (Exception e) {
            this.logException(e);
        }

        return request;
    }

    /**
     * Yields an empty object when no errors are held. Errors are cleared after being copied so
     * each trace is reported once, but a failing put skips the clear and keeps them for the next
     * call.
     */
    public final JSONObject buildErrorReport(Context context) {
        JSONObject report = new JSONObject();
        ArrayList<String> errorList = this.errors;
        try {
            if (errorList.size() > 0) {
                report.put("udid", com.useinsider.insider.e.y(context));
                report.put("error", errorList.toString());
                report.put("sdk_version", com.useinsider.insider.e.L());
                report.put("platform", "Android");
                report.put("partner_name", PartnerConfig.partnerName);
            }

            errorList.clear();
        } catch (Exception e) {
            this.logException(e);
        }

        return report;
    }

    /**
     * udid goes into a nested target object while insider_id and the consent flag stay at the top
     * level; on failure the empty object is returned.
     */
    public final JSONObject buildGdprConsentRequest(boolean consent, String udid, String iid) {
        JSONObject request = new JSONObject();
        ConcurrentHashMap fields = new ConcurrentHashMap();
        ConcurrentHashMap target = new ConcurrentHashMap();
        try {
            fields.put("partner_name", PartnerConfig.partnerName);
            target.put("udid", udid);
            fields.put("insider_id", iid);
            fields.put("target", com.useinsider.insider.e.F(target));
            fields.put("gdpr_consent", consent);
            request = com.useinsider.insider.e.F(fields);
        } catch (Exception e) {
            this.logException(e);
        }

        return request;
    }

    public final void addInteractiveLog(Intent intent, String... keys) {
        try {
            String interactiveKey = "";
            // Checks carousel, then slider, then discovery, and the first extra present names the
            // extra that holds the interactive id.
            if (intent.hasExtra("carousel")) {
                interactiveKey = "carousel";
            } else if (intent.hasExtra("slider")) {
                interactiveKey = "slider";
            } else if (intent.hasExtra("discovery")) {
                interactiveKey = "discovery";
            }

            ConcurrentHashMap<String, Integer> log = new ConcurrentHashMap<>();
            for (String key : keys) {
                // Each requested extra must hold an integer string; a missing or non-numeric one
                // throws, and the whole log is discarded after being logged.
                log.put(key, Integer.parseInt(intent.getStringExtra(key)));
            }

            log.put("interactive_id", Integer.parseInt(intent.getStringExtra(interactiveKey)));
            this.interactiveLogs.add(log);
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * ConcurrentHashMap rejects null, so any getter returning null throws, and the item is logged
     * as an error and not added.
     */
    public final void addPurchasedItem(InsiderProduct product) {
        try {
            ConcurrentHashMap<String, Object> item = new ConcurrentHashMap<>();
            item.put("sale_id", product.getSaleID());
            item.put("product_id", product.getProductID());
            item.put("name", product.getName());
            item.put("category", product.getTaxonomyString());
            item.put("price", product.getUnitPrice());
            item.put("currency", product.getCurrency());
            item.put("quantity", product.getQuantity());
            this.purchasedItems.add(item);
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Synchronized so concurrent callers do not interleave their updates to errors.
     */
    public final synchronized void logException(Exception exception) {
        try {
            // Once ten traces are held, new ones are dropped, but the newest stored trace is still
            // logged again.
            if (this.errors.size() < 10) {
                StringWriter buffer = new StringWriter();
                exception.printStackTrace(new PrintWriter(buffer));
                this.errors.add(buffer.toString());
            }

            Logger2.log(InsiderLogMessage.exception, 6, this.errors.get(this.errors.size() - 1));
        } catch (Exception loggingError) {
            this.logException(loggingError);
        }
    }

    /**
     * journey_id and spuid go to architectAttributes as strings and re-register that map in
     * payload, and every other key lands in sessionAttributes. There is no catch here, so a null
     * value throws to the caller.
     */
    public final void addAttribute(Object value, String key) {
        if (!key.equals("journey_id") && !key.equals("spuid")) {
            this.sessionAttributes.put(key, value);
        } else {
            this.architectAttributes.put(key, value.toString());
            this.payload.put("architect_attributes", this.architectAttributes);
        }
    }

    public final void addAbandonedItem(InsiderProduct product) {
        try {
            // Skips a product already abandoned under the same id; otherwise it records the item,
            // and a null field throws as in addPurchasedItem.
            if (!this.hasAbandonedItem(product.getProductID())) {
                ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
                map.put("product_id", product.getProductID());
                map.put("title", product.getName());
                map.put("price", product.getUnitPrice());
                map.put("currency", product.getCurrency());
                map.put("image_url", product.getImageURL());
                this.abandonedItems.add(map);
                // Keeps a product out of both lists through this path; ArrayList.remove(Object)
                // drops only the first matching id.
                this.removedItems.remove(product.getProductID());
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Linear scan matching product_id with equals; returns false on no match or on any exception.
     */
    public final boolean hasAbandonedItem(String product_id) {
        try {
            if (this.abandonedItems != null && this.abandonedItems.size() != 0) {
                for (ConcurrentHashMap abandoned : abandonedItems) {
                    if (abandoned.containsKey("product_id") && abandoned.get("product_id").equals(product_id)) {
                        return true;
                    }
                }
            }

            return false;
        } catch (Exception e) {
            this.logException(e);
            return false;
        }
    }


    public final void markItemRemoved(String product_id) {
        try {
            // Example: for an abandoned id, every abandoned entry with that id is removed and
            // removedItems is unchanged; for any other id, the id is appended even if it is
            // already listed.
            if (!this.hasAbandonedItem(product_id)) {
                this.removedItems.add(product_id);
            } else {
                // Iterator.remove allows entries to be dropped while walking the list.
                Iterator iter = this.abandonedItems.iterator();
                while (iter.hasNext()) {
                    ConcurrentHashMap curr = (ConcurrentHashMap) iter.next();
                    if (curr.containsKey("product_id") && curr.get("product_id").equals(product_id))
                        iter.remove();
                }
            }
        } catch (Exception e) {
            this.logException(e);
        }
    }

    /**
     * Stores live references, so later changes to these containers appear in payload without
     * another put.
     */
    public final void initPayload() {
        InsiderUser user = this.insiderUser;
        ConcurrentHashMap payload = this.payload;
        try {
            payload.put("partner_name", PartnerConfig.partnerName);
            payload.put("udid", user.getUDID());
            payload.put("user_attributes", user.getUserAttributes());
            payload.put("custom_attributes", user.getCustomAttributes());
            payload.put("device_attributes", user.getDeviceAttributes());
            payload.put("removed_attributes", user.getUnsetCustomAttributes());
            payload.put("custom_events", this.customEvents);
            payload.put("content_logs", this.contentLogs);
            payload.put("content_variables", this.contentVariables);
            payload.put("abandoned_items", this.abandonedItems);
            payload.put("removed_items", this.removedItems);
            payload.put("purchased_items", this.purchasedItems);
            payload.put("push_logs", this.pushLogs);
            payload.put("interactive_logs", this.interactiveLogs);
            payload.put("recommendation_logs", this.recommendationLogs);
        } catch (Exception e) {
            this.logException(e);
        }
    }
}
