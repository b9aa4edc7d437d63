/*
 * Turns the SDK's capture and API lifecycle callbacks into Mixpanel events. Each callback first
 * checks its event flag in the remote Mixpanel config and returns early when the flag is off.
 * Otherwise it gets a fresh property object from buildCommonProperties, adds fields for that
 * callback, and passes the result to trackEvent. trackEvent applies a second, global tracking
 * switch, sends the event and flushes at once. The only shared state is the static singleton and
 * its MixpanelAPI client. JSON failures are logged or reported and never reach the caller.
 */
package co.hyperverge.hypersnapsdk.analytics;

import android.content.Context;

import co.hyperverge.hypersnapsdk.HyperSnapSDK;
import co.hyperverge.hypersnapsdk.listeners.HyperSnapEventListener;
import co.hyperverge.hypersnapsdk.listeners.TrackerAnalyticsData;
import co.hyperverge.hypersnapsdk.internal.AppInfo;
import co.hyperverge.hypersnapsdk.internal.InternalConfig;
import co.hyperverge.hypersnapsdk.service.helpers.LivenessParamsUtils;
import co.hyperverge.hypersnapsdk.utils.LocationUtils;
import co.hyperverge.hypersnapsdk.utils.NetworkUtils;
import co.hyperverge.hypersnapsdk.utils.StringUtils;
import co.hyperverge.hypersnapsdk.model.LivenessResponse;
import co.hyperverge.hypersnapsdk.objects.HVDocConfig;
import co.hyperverge.hypersnapsdk.objects.HVError;
import co.hyperverge.hypersnapsdk.objects.HVFaceConfig;
import co.hyperverge.hypersnapsdk.objects.HyperSnapParams;
import co.hyperverge.hypersnapsdk.tasks.ErrorTracker;

import com.google.gson.Gson;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HashCombiner;

public class MixpanelAnalyticsTracker implements HyperSnapEventListener {

    /**
     * Holds the singleton that getInstance creates lazily. It is never reset here, so one tracker
     * and one Mixpanel client last for the life of the process.
     */
    public static MixpanelAnalyticsTracker instance;
    /**
     * Mixpanel client that every event goes through. It is bound to the token read in the
     * constructor.
     */
    public final MixpanelAPI mixpanel;

    /**
     * The string values, not the constant names, are what appear in Mixpanel. For example,
     * SESSION_VERIFY sends "ID Verify Alignment API - Success" and SESSION_FACE_MATCH_FAILED sends
     * "ID Verify Alignment API - Failed", so check the value before reusing a constant for a new
     * event.
     */
    public static final String START_FACE_RECOGNITION = "Selfie - Capture Screen Launched";
    public static final String FACE_CAPTURE_COMPLETE = "Selfie - Capture Successful";
    public static final String FACE_CAPTURE_FAILED = "Selfie - Capture Failed";
    public static final String FACE_CAPTURE_CANCELLED = "Selfie - Capture Screen Closed By User";
    public static final String SESSION_SELFIE_API_RESULT = "Selfie API - Successful";
    public static final String SESSION_SELFIE_API_FAILED = "Selfie API - Failed";
    public static final String SESSION_START = "QR scanner - Launched";
    public static final String SESSION_ERROR = "QR scanner - Failed";
    public static final String START_FLOW = "ID Front - Capture Screen Launched";
    public static final String START_FLOW_BACK = "ID Back - Capture Screen Launched";
    public static final String FLOW_SUCCESSFUL_FRONT = "ID Front - Capture Successful";
    public static final String FLOW_SUCCESSFUL_BACK = "ID Back - Capture Successful";
    public static final String FLOW_FAILED_FRONT = "ID Front - Capture Failed";
    public static final String FLOW_FAILED_BACK = "ID Back - Capture Failed";
    public static final String FLOW_CANCEL_FRONT = "ID Front - Capture Screen Closed By User";
    public static final String FLOW_CANCEL_BACK = "ID Back - Capture Screen Closed By User";
    public static final String SESSION_VALIDATION_RESULT = "Validation API - Success";
    public static final String SESSION_VALIDATION_FAILED = "Validation API - Failed";
    public static final String SESSION_FACE_MATCH_RESULT = "Face match API - Successful";
    public static final String SESSION_FACE_MATCH_FAILED = "ID Verify Alignment API - Failed";
    public static final String FACEMATCH_V2_API_FAILED = "Face Match API - Failed";
    public static final String SESSION_VERIFY = "ID Verify Alignment API - Success";
    public static final String SESSION_VERIFY_RESULT = "ID API - Successful";
    public static final String SESSION_VERIFY_FAILED = "ID API - Error";
    public static final String SESSION_QR_FAILED = "QR parse error";

    public MixpanelAnalyticsTracker(Context context) {
        // Reads the project token from the remote config, so that config must be loaded before the
        // first tracker is built. A token that changes later does not reach an existing instance.
        mixpanel = MixpanelAPI.getInstance(context, InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getToken());
    }

    /**
     * Builds the tracker on the first call and returns the same object after that. The Context
     * passed to any later call is ignored. The null check is not synchronized.
     */
    public static MixpanelAnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new MixpanelAnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Collects the properties sent with every event: app id, session id as the transaction id, a
     * fixed SDK version string, region, current time in milliseconds, location, OS level, device
     * brand, model and manufacturer, package name and network type. The result is serialized with
     * Gson and parsed back into a new JSONObject, so each caller gets its own mutable copy. The
     * keys follow Gson's field naming for TrackerAnalyticsData, and Gson's default leaves out null
     * fields.
     */
    public static JSONObject buildCommonProperties() throws JSONException {
        Gson gson = new Gson();

        TrackerAnalyticsData trackerAnalyticsData = TrackerAnalyticsData.builder()
                .setAppId(HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getAppId())
                .setTransactionId(InternalConfig.getInstance().getSessionId())
                .setSdkVersionNumber("3.4.1")
                .setRegion(HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getRegion())
                .setTimeInMilliSeconds(System.currentTimeMillis())
                .setLatitude(LocationUtils.getLatitude())
                .setLongitude(LocationUtils.getLongitude())
                .setOsVersion(String.valueOf(android.os.Build.VERSION.SDK_INT))
                .setDeviceName(android.os.Build.BRAND)
                .setDeviceModel(android.os.Build.MODEL)
                .setDeviceManufacturer(android.os.Build.MANUFACTURER)
                .setAppName(AppInfo.getPackageName())
                .setNetworkType(NetworkUtils.getNetworkType())
                .build();
        // The round trip through a JSON string can throw JSONException. That is why every caller
        // wraps this call in a try block.
        return new JSONObject(gson.toJson(trackerAnalyticsData));
    }

    /**
     * Plain messages are not tracked. This callback sends nothing.
     */
    @Override
    public void onMessage(String messageType) {
    }

    @Override
    public void onFaceCaptureEnd(HVFaceConfig hvFaceConfig) {
        // Gated by the "capture successful" flag, which onDocResult also uses. Turning it off
        // silences successful face and document captures together.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackCaptureSuccessful()) {
            return;
        }
        try {
            // The common properties are built before the event-specific keys are added. If a later
            // put throws, the partly filled object is dropped and no event is sent.
            final JSONObject props = buildCommonProperties();

            props.put("Client ID", hvFaceConfig.getClientID());
            props.put("Liveness Mode", hvFaceConfig.getMode().toString());

            // The header object may be null or may lack the key. "Reference ID" is added only when
            // both checks pass, so the event carries no empty reference field.
            JSONObject hvHeaders = hvFaceConfig.getHeaders();
            if (hvHeaders != null && hvHeaders.has("referenceId")) {
                props.put("Reference ID", hvHeaders.getString("referenceId"));
            }

            // Sent as "Selfie - Capture Successful", together with the client id, liveness mode
            // and any reference id.
            this.trackEvent(FACE_CAPTURE_COMPLETE, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onFaceResult(HVFaceConfig hvFaceConfig) {
        // Uses the "screen launched" flag, which onDocCaptureEnd and onSessionStart also use.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackScreenLaunched()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            // These booleans copy the face capture settings so launches can be grouped by
            // configuration.
            props.put("Show Instructions Page", hvFaceConfig.isShouldShowInstructionPage());
            props.put("Enable Padding", hvFaceConfig.isShouldSetPadding());
            props.put("Use back camera", hvFaceConfig.getShouldUseBackCamera());
            props.put("Show camera switch", hvFaceConfig.isShouldUseFlip());
            props.put("Return FullImageUri", hvFaceConfig.isShouldReturnFullImageUrl());
            // Always sends false, whatever the face config holds.
            props.put("Reject Face Not Straight", false);
            props.put("Liveness Mode", hvFaceConfig.getMode().toString());
            props.put("Client ID", hvFaceConfig.getClientID());

            this.trackEvent(START_FACE_RECOGNITION, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onFinish() {
        // Shares the review-screen flag with onSessionEnd. This callback sends the literal event
        // "Review Screen Retake" with only the common properties.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackReviewScreen()) {
            return;
        }
        try {
            this.trackEvent("Review Screen Retake", buildCommonProperties());
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onFaceError(HVError error, HVFaceConfig hvFaceConfig) {
        // Gated by the "capture failed" flag, which onDocError and onError also use.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackCaptureFailed()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            // The three signature settings come from the global SDK config, not from the face
            // config. They are the same for every capture in a session.
            props.put("Use Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isSignatureEnabled());
            props.put("Use Request Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isRequestSignatureEnabled());
            props.put("Use Response Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isResponseSignatureEnabled());
            props.put("Client ID", hvFaceConfig.getClientID());
            props.put("Liveness Mode", hvFaceConfig.getMode().toString());
            props.put("Error Code", error.getErrorCode());
            props.put("Error Message", error.getErrorMessage());

            this.trackEvent(FACE_CAPTURE_FAILED, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    /**
     * Final step for every handler. It catches Exception broadly, so a Mixpanel failure is
     * reported to ErrorTracker instead of being thrown into the SDK flow that raised the callback.
     */
    public final void trackEvent(String eventName, JSONObject jsonObject) {
        try {
            // A second gate after the per-event flag. Even when this switch is off, callers have
            // already built their properties, which are then discarded.
            if (!InternalConfig.getInstance().isTrackingEnabled()) {
                return;
            }
            mixpanel.track(eventName, jsonObject);
            // Flushes after every single event, so each one is handed off for upload at once
            // instead of waiting for Mixpanel's batching.
            flushEvents();
        } catch (Exception e) {
            ErrorTracker.getInstance().getReporter().report(e);
        }
    }

    @Override
    public void onDocResult(HVDocConfig hvDocConfig) {
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackCaptureSuccessful()) {
            return;
        }
        try {
            // The side suffix is compared, ignoring case, with the string forms of
            // DocumentSide.FRONT and BACK. Any other suffix matches neither branch and sends
            // nothing. The common properties are built only inside the matching branch.
            if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.FRONT.toString())) {
                this.trackEvent(FLOW_SUCCESSFUL_FRONT, buildCommonProperties());
            } else if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.BACK.toString())) {
                this.trackEvent(FLOW_SUCCESSFUL_BACK, buildCommonProperties());
            }
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onFaceCaptureStart(HVFaceConfig hvFaceConfig) {
        // Uses the "capture closed" flag and sends FACE_CAPTURE_CANCELLED ("Selfie - Capture
        // Screen Closed By User"), even though the method is named onFaceCaptureStart.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackCaptureClosed()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            props.put("Client ID", hvFaceConfig.getClientID());
            this.trackEvent(FACE_CAPTURE_CANCELLED, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onDocCaptureEnd(HVDocConfig hvDocConfig) {
        // Uses the "screen launched" flag and sends the document capture-screen-launched events,
        // START_FLOW or START_FLOW_BACK.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackScreenLaunched()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            props.put("Show Instructions Page", hvDocConfig.isShouldShowInstructionPage());
            props.put("Show Review Page", hvDocConfig.shouldShowReviewScreen());
            props.put("Add Padding", hvDocConfig.isShouldSetPadding());
            // The document type and its aspect ratio both come from the same document object. The
            // type is sent as its string form.
            props.put("Document Type", hvDocConfig.getDocument().toString());
            props.put("Aspect Ratio", hvDocConfig.getDocument().getAspectRatio());
            props.put("Show Flash Button", hvDocConfig.isShouldShowFlashIcon());
            // Reads the OCR endpoint field directly. Its value is whatever the config holds at
            // this moment.
            props.put("API Endpoint", hvDocConfig.ocrEndpoint);

            // All the properties above are built before the side check. If the suffix matches
            // neither side, the work is discarded and no event is sent.
            if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.FRONT.toString())) {
                this.trackEvent(START_FLOW, props);
            } else if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.BACK.toString())) {
                this.trackEvent(START_FLOW_BACK, props);
            }
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onLivenessResult(
            LivenessResponse response,
            HVFaceConfig hvFaceConfig,
            long timetaken
    ) {
        // Gated by the "API success" flag, which several other success handlers share.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiSuccess()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            props.put("Client ID", hvFaceConfig.getClientID());
            props.put("Liveness Mode", hvFaceConfig.getMode().toString());
            boolean isDataLoggingEnabled = hvFaceConfig.isDataLogging();
            // Data Logging is true if either the face config flag or the liveness parameters
            // enable it. For example, false from the config and true from the params gives true.
            props.put("Data Logging", isDataLoggingEnabled || LivenessParamsUtils.isDataLoggingEnabled(hvFaceConfig.getLivenessParams()));
            props.put("RequestID", response.getRequestId());
            // The elapsed time is stored exactly as the caller passed it, with no unit conversion.
            props.put("Time taken for API Call", timetaken);

            JSONObject hvHeaders = hvFaceConfig.getHeaders();
            if (hvHeaders != null && hvHeaders.has("referenceId")) {
                props.put("Reference ID", hvHeaders.getString("referenceId"));
            }

            // Requires a "result" object in the raw response. If it is missing, getJSONObject
            // throws JSONException, and the catch below reports it and skips the event.
            JSONObject result = response.response.getJSONObject("result");
            props.put("Liveness Score", result.getString("liveness-score"));
            // An exact, case-sensitive match against "yes". A value of "Yes" or "true" gives
            // false.
            props.put("Live", result.getString("live").equals("yes"));
            props.put("To Be Reviewed", result.getString("to-be-reviewed"));

            this.trackEvent(SESSION_SELFIE_API_RESULT, props);
        } catch (JSONException | NullPointerException exception) {
            ErrorTracker.getInstance().getReporter().report(exception);
        }
    }

    @Override
    public void onCancel() {
        // Despite its name, onCancel is gated by the QR parse error flag and sends "QR parse
        // error" with only the common properties.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackQrParseError()) {
            return;
        }
        try {
            this.trackEvent(SESSION_QR_FAILED, buildCommonProperties());
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onSessionEnd() {
        // Sends "Review Screen Launched" under the same review-screen flag as onFinish.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackReviewScreen()) {
            return;
        }
        try {
            this.trackEvent("Review Screen Launched", buildCommonProperties());
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onLivenessCheckResult(
            boolean isDataLoggingEnabled,
            String referenceId,
            String errorMessage,
            int errorCode,
            String requestId
    ) {
        // Gated by the "API failure" flag. The event sent is SESSION_VERIFY_FAILED, whose value is
        // "ID API - Error".
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiFailure()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            props.put("Use Response Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isResponseSignatureEnabled());
            props.put("Use Request Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isRequestSignatureEnabled());
            props.put("Use Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isSignatureEnabled());
            props.put("Data Logging", isDataLoggingEnabled);
            props.put("Error Message", errorMessage);
            props.put("Error Code", errorCode);
            // With Android's org.json, putting a null value removes the key instead of storing a
            // null. A null requestId therefore leaves "RequestID" out of the event.
            props.put("RequestID", requestId);

            // The reference id is added only when StringUtils.isEmpty reports it as non-empty. It
            // comes in as a parameter here, not from headers.
            if (!StringUtils.isEmpty(referenceId)) {
                props.put("Reference ID", referenceId);
            }

            this.trackEvent(SESSION_VERIFY_FAILED, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onLivenessError(
            HVError error,
            LivenessResponse response,
            HVFaceConfig hvFaceConfig
    ) {
        // Reports selfie API failures under the "API failure" flag, and reports caught JSON or
        // null errors to ErrorTracker, like onLivenessResult.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiFailure()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();
            props.put("Client ID", hvFaceConfig.getClientID());
            props.put("Liveness Mode", hvFaceConfig.getMode().toString());
            props.put("Error Code", error.getErrorCode());
            props.put("Error Message", error.getErrorMessage());
            boolean isDataLoggingEnabled = hvFaceConfig.isDataLogging();
            props.put("Data Logging", isDataLoggingEnabled || LivenessParamsUtils.isDataLoggingEnabled(hvFaceConfig.getLivenessParams()));
            // The response can be null for a failed liveness call. In that case the request id is
            // simply left out.
            if (response != null) {
                props.put("RequestID", response.getRequestId());
            }

            JSONObject hvHeaders = hvFaceConfig.getHeaders();
            if (hvHeaders != null && hvHeaders.has("referenceId")) {
                props.put("Reference ID", hvHeaders.getString("referenceId"));
            }

            this.trackEvent(SESSION_SELFIE_API_FAILED, props);
        } catch (JSONException | NullPointerException exception) {
            ErrorTracker.getInstance().getReporter().report(exception);
        }
    }

    @Override
    public void onLivenessCheckTimed(
            boolean isDataLoggingEnabled,
            String referenceId,
            String requestId,
            long timetaken
    ) {
        // Records a timed success as SESSION_VERIFY, whose value is "ID Verify Alignment API -
        // Success", under the API-success flag.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiSuccess()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            props.put("Data Logging", isDataLoggingEnabled);
            props.put("RequestID", requestId);
            props.put("Time taken for API Call", timetaken);

            if (!StringUtils.isEmpty(referenceId)) {
                props.put("Reference ID", referenceId);
            }

            this.trackEvent(SESSION_VERIFY, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onDocCaptureStart(HVDocConfig hvDocConfig) {
        // Despite its name, onDocCaptureStart sends the document "closed by user" events under the
        // "capture closed" flag.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackCaptureClosed()) {
            return;
        }
        try {
            // Uses the same case-insensitive side match as onDocResult. An unmatched suffix sends
            // nothing.
            if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.FRONT.toString())) {
                this.trackEvent(FLOW_CANCEL_FRONT, buildCommonProperties());
            } else if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.BACK.toString())) {
                this.trackEvent(FLOW_CANCEL_BACK, buildCommonProperties());
            }
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onDocError(HVError error, HVDocConfig hvDocConfig) {
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackCaptureFailed()) {
            return;
        }
        try {
            // The error properties are built before the side is checked. With an unmatched side
            // they are built but never sent.
            final JSONObject props = buildCommonProperties();

            props.put("Error Code", error.getErrorCode());
            props.put("Error Message", error.getErrorMessage());
            if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.FRONT.toString())) {
                this.trackEvent(FLOW_FAILED_FRONT, props);
            } else if (hvDocConfig.getSuffixForDocument().equalsIgnoreCase(HVDocConfig.DocumentSide.BACK.toString())) {
                this.trackEvent(FLOW_FAILED_BACK, props);
            }
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onVerifyResult(
            boolean isDataLoggingEnabled,
            String referenceId,
            String requestId,
            long timetaken
    ) {
        // Sends SESSION_VERIFY_RESULT ("ID API - Successful") with the global signature settings,
        // the data-logging flag, the request id and the elapsed time.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiSuccess()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            props.put("Use Response Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isResponseSignatureEnabled());
            props.put("Use Request Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isRequestSignatureEnabled());
            props.put("Use Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isSignatureEnabled());
            props.put("Data Logging", isDataLoggingEnabled);
            props.put("RequestID", requestId);
            props.put("Time taken for API Call", timetaken);

            if (!StringUtils.isEmpty(referenceId)) {
                props.put("Reference ID", referenceId);
            }

            this.trackEvent(SESSION_VERIFY_RESULT, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onFaceMatchComplete(
            boolean isDataLoggingEnabled,
            String referenceId,
            String requestId,
            HyperSnapParams.FaceMatchMode matchMode,
            long timetaken
    ) {
        // Face match success. The match mode is sent as its string form, so a null mode would
        // throw outside the JSONException catch.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiSuccess()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();
            props.put("Data Logging", isDataLoggingEnabled);
            props.put("RequestID", requestId);
            props.put("Match Mode", matchMode.toString());
            props.put("Time taken for API Call", timetaken);

            if (!StringUtils.isEmpty(referenceId)) {
                props.put("Reference ID", referenceId);
            }

            this.trackEvent(SESSION_FACE_MATCH_RESULT, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onFaceMatchResultWithMode(
            boolean isDataLoggingEnabled,
            String referenceId,
            String errorMessage,
            int errorCode,
            String requestId,
            HyperSnapParams.FaceMatchMode matchMode
    ) {
        // Sends FACEMATCH_V2_API_FAILED ("Face Match API - Failed"). Unlike onFaceMatchResult, it
        // also carries the match mode.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiFailure()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();
            props.put("Use Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isSignatureEnabled());
            props.put("Use Response Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isResponseSignatureEnabled());
            props.put("Use Request Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isRequestSignatureEnabled());
            props.put("Data Logging", isDataLoggingEnabled);
            props.put("Error Code", errorCode);
            props.put("Error Message", errorMessage);
            props.put("RequestID", requestId);
            props.put("Match Mode", matchMode.toString());

            if (!StringUtils.isEmpty(referenceId)) {
                props.put("Reference ID", referenceId);
            }

            this.trackEvent(FACEMATCH_V2_API_FAILED, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onFaceMatchResult(
            boolean isDataLoggingEnabled,
            String referenceId,
            String errorMessage,
            int errorCode,
            String requestId
    ) {
        // Sends SESSION_FACE_MATCH_FAILED, whose value is "ID Verify Alignment API - Failed". It
        // has no match mode field.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiFailure()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();
            props.put("Use Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isSignatureEnabled());
            props.put("Use Response Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isResponseSignatureEnabled());
            props.put("Use Request Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isRequestSignatureEnabled());
            props.put("Data Logging", isDataLoggingEnabled);
            props.put("Error Code", errorCode);
            props.put("Error Message", errorMessage);
            props.put("RequestID", requestId);

            if (!StringUtils.isEmpty(referenceId)) {
                props.put("Reference ID", referenceId);
            }

            this.trackEvent(SESSION_FACE_MATCH_FAILED, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onTimedEvent(String requestId, long timetaken) {
        // Sends SESSION_VALIDATION_RESULT ("Validation API - Success") with only the request id
        // and elapsed time added.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiSuccess()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();
            props.put("RequestID", requestId);
            props.put("Time taken for API Call", timetaken);

            this.trackEvent(SESSION_VALIDATION_RESULT, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onEventWithCode(String errorMessage, int errorCode, String requestId) {
        // Sends SESSION_VALIDATION_FAILED ("Validation API - Failed") with the global signature
        // settings and the error details.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackApiFailure()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();
            props.put("Use Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isSignatureEnabled());
            props.put("Use Response Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isResponseSignatureEnabled());
            props.put("Use Request Signature", HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isRequestSignatureEnabled());
            props.put("Error Code", errorCode);
            props.put("Error Message", errorMessage);
            props.put("RequestID", requestId);

            this.trackEvent(SESSION_VALIDATION_FAILED, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onSessionStart() {
        // Sends SESSION_START ("QR scanner - Launched") under the "screen launched" flag, with
        // only the common properties.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackScreenLaunched()) {
            return;
        }
        try {
            this.trackEvent(SESSION_START, buildCommonProperties());
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    @Override
    public void onError(HVError error) {
        // Sends SESSION_ERROR ("QR scanner - Failed") with the error code and message, under the
        // "capture failed" flag.
        if (!InternalConfig.getInstance().getRemoteConfig().getMixpanelConfig().getEventFlags().shouldTrackCaptureFailed()) {
            return;
        }
        try {
            final JSONObject props = buildCommonProperties();

            props.put("Error Code", error.getErrorCode());
            props.put("Error Message", error.getErrorMessage());
            this.trackEvent(SESSION_ERROR, props);
        } catch (JSONException exception) {
            HashCombiner.logException(exception, exception);
        }
    }

    /**
     * Asks the Mixpanel client to upload its queued events. trackEvent calls it after every event,
     * and other code can also call it directly. Unlike trackEvent, it has no try block.
     */
    public void flushEvents() {
        mixpanel.flush();
    }
}
