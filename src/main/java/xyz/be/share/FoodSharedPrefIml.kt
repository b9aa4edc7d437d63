/*
 * Implements FoodSharedPref with the same direct pattern as the delivery store: each property
 * reads or writes one key in prefs on every access, and nothing is cached. Every key starts with
 * PREF_FOOD_, so food values stay apart from delivery values with similar names, even when both
 * use the same store. Missing ints read as 0 and missing strings as "".
 */
package xyz.be.share

class FoodSharedPrefIml constructor(val prefs: BeEncryptSharedPreferences) : FoodSharedPref {

    /**
     * Holds an engagement id as an Int, and reads as 0 while nothing has been written.
     */
    override var confirmPaidEngagementId: Int
        get() = prefs.getInt(PREF_FOOD_CONFIRM_PAID_ENGAGEMENT_ID, 0)
        set(engagementId) = prefs.putInt(PREF_FOOD_CONFIRM_PAID_ENGAGEMENT_ID, engagementId)

    /**
     * Defaults to true when unset, while the booleans in DeliverySharedPrefIml that pass a default
     * use false.
     */
    override var showAlertDeliveryWithoutImage: Boolean
        get() = prefs.getBoolean(PREF_FOOD_NOT_SHOW_ALERT_DELIVERED_WITHOUT_IMAGES, true)
        set(isNotShowAlert) {
            prefs.putBoolean(PREF_FOOD_NOT_SHOW_ALERT_DELIVERED_WITHOUT_IMAGES, isNotShowAlert)
        }

    override var showTutorialTakePhotoCount: Int
        get() = prefs.getInt(PREF_FOOD_SHOW_TUTORIAL_TAKE_PHOTO, 0)
        set(tutorialTakePhoto) = prefs.putInt(PREF_FOOD_SHOW_TUTORIAL_TAKE_PHOTO, tutorialTakePhoto)

    override var showTutorialDeliveryCount: Int
        get() = prefs.getInt(PREF_FOOD_SHOW_TUTORIAL_DELIVERY, 0)
        set(tutorialDelivery) = prefs.putInt(PREF_FOOD_SHOW_TUTORIAL_DELIVERY, tutorialDelivery)

    override var redDotShowTimeCount: Int
        get() = prefs.getInt(PREF_FOOD_RED_DOT_SHOW_TIME_SHOW, 0)
        set(value) = prefs.putInt(PREF_FOOD_RED_DOT_SHOW_TIME_SHOW, value)

    override var engagementIdTutorialPhoto: String
        get() = prefs.getString(PREF_FOOD_SESSION_TUTORIAL_PHOTO) ?: ""
        set(value) = prefs.putString(PREF_FOOD_SESSION_TUTORIAL_PHOTO, value)

    override var engagementIdTutorialDelivery: String
        get() = prefs.getString(PREF_FOOD_SESSION_TUTORIAL_DELIVERY) ?: ""
        set(value) = prefs.putString(PREF_FOOD_SESSION_TUTORIAL_DELIVERY, value)

    override var engagementIdShowedRedDot: String
        get() = prefs.getString(PREF_FOOD_SESSION_SHOWED_RED_DOT) ?: ""
        set(value) = prefs.putString(PREF_FOOD_SESSION_SHOWED_RED_DOT, value)

    override var engagementIdHasDrawRoute: Int
        get() = prefs.getInt(PREF_FOOD_SESSION_HAS_ROUTE, 0)
        set(value) = prefs.putInt(PREF_FOOD_SESSION_HAS_ROUTE, value)

    companion object {
        private const val PREF_FOOD_CONFIRM_PAID_ENGAGEMENT_ID = "PREF_FOOD_CONFIRM_PAID_ENGAGEMENT_ID"
        private const val PREF_FOOD_NOT_SHOW_ALERT_DELIVERED_WITHOUT_IMAGES =
            "PREF_FOOD_NOT_SHOW_ALERT_DELIVERED_WITHOUT_IMAGES"
        // The key stored here is "PREF_FOOD_SHOW_TUTORIAL_PHOTO", not the constant's name. Keep
        // these values stable so that saved counters still load.
        private const val PREF_FOOD_SHOW_TUTORIAL_TAKE_PHOTO = "PREF_FOOD_SHOW_TUTORIAL_PHOTO"
        private const val PREF_FOOD_SHOW_TUTORIAL_DELIVERY = "PREF_FOOD_SHOW_TUTORIAL_DELIVERY"
        private const val PREF_FOOD_RED_DOT_SHOW_TIME_SHOW = "PREF_FOOD_RED_DOT_SHOW_TIME_SHOW"
        private const val PREF_FOOD_SESSION_TUTORIAL_PHOTO = "PREF_FOOD_SESSION_TUTORIAL_PHOTO"
        private const val PREF_FOOD_SESSION_TUTORIAL_DELIVERY = "PREF_FOOD_SESSION_TUTORIAL_DELIVERY"
        private const val PREF_FOOD_SESSION_SHOWED_RED_DOT = "PREF_FOOD_SESSION_SHOWED_RED_DOT"
        private const val PREF_FOOD_SESSION_HAS_ROUTE = "PREF_FOOD_SESSION_HAS_ROUTE"
    }
}
