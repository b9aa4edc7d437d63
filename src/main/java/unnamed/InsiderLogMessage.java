/*
 * Enum of log message templates. Each constant pairs a template with an int that is 1 or 2, both
 * set at construction and read through public final fields. Every constant from tagEvent to
 * testInAppReceived holds 1, and every one from init to signUpConfirmation holds 2. Templates use
 * Formatter conversions (%s, %b, %d, %f), are fixed text, or are empty.
 */
package unnamed;

public enum InsiderLogMessage {

    /**
     * A lone "%s" template is just its argument, so tagEvent filled by String.format with
     * "purchase" reads "purchase".
     */
    tagEvent("%s", 1),
    /**
     * Two %s placeholders yet argCount 1, so argCount cannot be used to size the argument list.
     */
    tagEventWithParameters("eventName: %s parameters: %s", 1),
    setCustomAttribute("key: %s, value: %s, type: %s",  1),
    setUserAttribute("key: %s, value: %s, type: %s", 1),
    unsetCustomAttribute("%s", 1),
    setUserIdentifier("%s", 1),
    unsetUserIdentifier("%s", 1),
    /**
     * Under String.format, %b prints a Boolean's value, "false" for null and "true" for any other
     * non-null object.
     */
    setPushOptIn("%b", 1),
    setLocationOptIn("%b", 1),
    setGDPRConsent("%b", 1),

    createNewProduct("%s", 1),
    itemAddedToCart("%s", 1),
    itemRemovedFromCart("%s", 1),
    /**
     * Fixed text with no placeholder; String.format ignores any extra arguments.
     */
    cartCleared("Cart cleared.", 1),
    itemPurchased("%s", 1),
    visitProductDetailPage("%s", 1),
    visitHomepage("", 1),
    visitListingPage("%s", 1),
    visitCartPage("%s", 1),

    removeInapp("", 1),
    registerInsiderCallback("", 1),
    startTrackingGeofence("Geofence is enabled.", 1),
    deviceLocation("", 1),

    /**
     * %d needs an integral argument such as Integer or Long; under String.format a String ID
     * throws IllegalFormatConversionException.
     */
    getSmartRecommendationWithProduct("recommendationID: %d, locale: %s, product: %s", 1),
    getSmartRecommendation("recommendationID: %d, locale: %s, currency: %s", 1),

    getMessageCenterData("%s", 1),

    getStringWithName("variableName: %s , defaultValue: %s , dataType: %s", 1),
    getIntWithName("variableName: %s , defaultValue: %s , dataType: %s", 1),
    getBoolWithName("variableName: %s , defaultValue: %s , dataType: %s", 1),

    pushReceived("%s", 1),
    testInAppReceived("", 1),

    /**
     * From here to the last constant every entry holds 2.
     */
    init("application: %s, partnerName: %s", 2),
    checkGDPRConsent("%b", 2),
    initEmptyValues("partnerName cannot be empty.", 2),
    initializeGeofence("Insider geofence initialized.", 2),
    geofenceRequest("%s", 2),
    /**
     * %f needs float or double coordinates and prints six decimals by default, so 41.5 becomes
     * "41.500000".
     */
    buildGeofences("latitude: %f, longitude: %f, identifier: %s", 2),
    addGeofencesToClient("Geofencing request successfully added.", 2),

    sessionStartRequest("%s", 2),
    sessionStartResponseError("Invalid JSON: %s", 2),
    sessionStartResponse("%s", 2),
    sessionStopRequest("%s", 2),
    sessionStopRequestEncrypted("%s, ts: %s", 2),


    getSmartRecommendationRequestURL("%s", 2),
    getSmartRecommendationWithProductWarning(
        "All the parameters should have value and product should be valid. recommendationID: %d, locale: %s, product: %s",2),
    getSmartRecommendationWarning("All the parameters should have value. recommendationID: %d, locale: %s, currency: %s", 2),

    getMessageCenterDataResponse("%s", 2),


    /**
     * Arguments fill in order, so ("X", "abc") gives "X Token: abc".
     */
    getPushToken("%s Token: %s", 2),
    pushTokenRenewal("%s Push Token is changed.", 2),

    addAsNewContentVariable("variableName: %s , defaultValue: %s , dataClass: %s , dataType: %s", 2),
    addContentOptimizerLog("Value changed for variable %s", 2),

    visitProductDetailPageNotEnabled("Social Proof is not enabled.", 2),
    isNameValidEmpty("Your event or attribute name is empty.", 2),
    isNameValid("%s is not valid name for event or attribute.", 2),

    getDeepLinkData("key: %s value: %s", 2),

    assurance("%s", 2),

    setAlarmForTTL("Icon will revert back after TTL expires: %d", 2),
    changeIcon("Icon changed from %s to %s", 2),
    cleanViewError("Activities are not matched, cleaning view will not be possible", 2),
    processTemplateStoreURL("%s", 2),

    exception("%s", 2),


    noActiveServiceProvider("No Active Service Provider found", 2),
    login("Login successful", 2),
    logout("Logout successful", 2),

    removeInappSilently("Inapp has been removed silently", 2),

    setCustomRegularFont("%s", 2),
    setCustomBoldFont("%s", 2),
    setCustomItalicFont("%s", 2),


    enableIDFACollection("%b", 2),
    enableIpCollection("%b", 2),
    enableLocationCollection("%b", 2),
    enableCarrierCollection("%b", 2),

    getCurrentProvider("Current provider is: %s", 2),

    setUserIdentifierSuccess("insiderID: %s", 2),

    openLogRequestReceived("%s", 2),
    insiderIdentifierRequestJSON("%s", 2),
    removeCachedInsiderID("Cached InsiderID has been removed.", 2),


    showNativeRating("Native rating has been called.", 2),
    showNativeRatingSuccess("Native rating has been succeed.", 2),
    showNativeRatingFlowSuccess("Native rating flow has been finished.", 2),
    showNativeRatingFail("Native rating has been failed.", 2),


    insiderAmplificationServiceStatus("Insider amplification service has been set to cache. Status is %b", 2),
    insiderAmplificationServiceStarting("Insider amplification service is starting...", 2),
    insiderAmplificationServiceStart("Insider amplification service has been started.", 2),
    insiderAmplificationServiceRunning("Insider amplification service is already running.", 2),
    insiderAmplificationServiceFrequencyDiff("Insider amplification service had been already running but frequency is broken. Job needs to be canceled and recreated.", 2),
    insiderAmplificationServiceFail("Insider amplification service has been failed. Job is not scheduled.", 2),
    insiderAmplificationServiceRunAndReschedule("Insider amplification job has been run and rescheduled.", 2),
    insiderAmplificationServiceCancel("Insider amplification service is has been cancelled.", 2),
    insiderAmplificationServiceRemoveJobID("Insider amplification job has been removed from cache.", 2),
    insiderAmplificationServiceSetJobID("Insider amplification job has been set to cache.", 2),

    signUpConfirmation("User sign up event sent", 2);


    /**
     * Placeholders are filled positionally as written, so setCustomAttribute expects key, then
     * value, then type.
     */
    public final String format;
    /**
     * Holds only 1 or 2; cartCleared holds 1 although its text takes no argument.
     */
    public final int argCount;


    InsiderLogMessage(String format, int argCount) {
        this.format = format;
        this.argCount = argCount;
    }

}
