/*
 * Keeps delivery-flow UI state in a BeEncryptSharedPreferences store. Each DeliverySharedPref
 * property is a getter and setter on one fixed key, with no copy held in memory, so every read
 * goes to prefs and every assignment writes to it at once. Missing counts read as 0 and missing
 * flags as false. Text values become an empty string when the store returns null, so callers never
 * see null. The companion keys are the only link between a write and any later read.
 */
package xyz.be.share

class DeliverySharedPrefIml(val prefs: BeEncryptSharedPreferences) : DeliverySharedPref {

    /**
     * A new user reads 0. A caller doing showTutorialTakePhotoCount++ reads the value and then
     * writes it back, storing 1 under "PREF_SHOW_TUTORIAL_PHOTO".
     */
    override var showTutorialTakePhotoCount: Int
        get() = prefs.getInt(PREF_SHOW_TUTORIAL_TAKE_PHOTO, 0)
        set(tutorialTakePhoto) = prefs.putInt(PREF_SHOW_TUTORIAL_TAKE_PHOTO, tutorialTakePhoto)

    override var showTutorialDeliveryCount: Int
        get() = prefs.getInt(PREF_SHOW_TUTORIAL_DELIVERY, 0)
        set(tutorialDelivery) = prefs.putInt(PREF_SHOW_TUTORIAL_DELIVERY, tutorialDelivery)

    override var beMarketInformationPopUpCount: Int
        get() = prefs.getInt(PREF_BE_MARKET_POP_UP_SHOWED, 0)
        set(count) = prefs.putInt(PREF_BE_MARKET_POP_UP_SHOWED, count)

    /**
     * This is kept as text rather than a number, and an unset value comes back as "", so callers
     * must handle that before parsing it.
     */
    override var maxAllowCodBeMarket: String
        get() = prefs.getString(PREF_MAX_COD_BE_MARKET) ?: ""
        set(maxCod) = prefs.putString(PREF_MAX_COD_BE_MARKET, maxCod)

    override var redDotShowTimeCount: Int
        get() = prefs.getInt(PREF_RED_DOT_SHOW_TIME_SHOW, 0)
        set(value) = prefs.putInt(PREF_RED_DOT_SHOW_TIME_SHOW, value)

    override var notifyCollectCashCount: Int
        get() = prefs.getInt(PREF_COLLECT_CASH_NOTIFY, 0)
        set(value) = prefs.putInt(PREF_COLLECT_CASH_NOTIFY, value)

    override var engagementIdTutorialPhoto: String
        get() = prefs.getString(PREF_SESSION_TUTORIAL_PHOTO) ?: ""
        set(value) = prefs.putString(PREF_SESSION_TUTORIAL_PHOTO, value)

    override var engagementIdTutorialDelivery: String
        get() = prefs.getString(PREF_SESSION_TUTORIAL_DELIVERY) ?: ""
        set(value) = prefs.putString(PREF_SESSION_TUTORIAL_DELIVERY, value)

    override var engagementIdShowedRedDot: String
        get() = prefs.getString(PREF_SESSION_SHOWED_RED_DOT) ?: ""
        set(value) = prefs.putString(PREF_SESSION_SHOWED_RED_DOT, value)

    /**
     * Unlike the other engagementId fields, this one is an Int and defaults to 0, not to an empty
     * string.
     */
    override var engagementIdHasDrawRoute: Int
        get() = prefs.getInt(PREF_SESSION_HAS_ROUTE, 0)
        set(value) = prefs.putInt(PREF_SESSION_HAS_ROUTE, value)

    override var viewCustomerInformation: Boolean
        get() = prefs.getBoolean(PREF_VIEW_CUS_INFOR, false)
        set(value) = prefs.putBoolean(PREF_VIEW_CUS_INFOR, value)

    override var engagementIdCompletedKyc: String
        get() = prefs.getString(PREF_SESSION_COMPLETED_VERIFY_KYC) ?: ""
        set(value) = prefs.putString(PREF_SESSION_COMPLETED_VERIFY_KYC, value)

    /**
     * No default is passed here, so an unset key gives whatever getBoolean falls back to inside
     * BeEncryptSharedPreferences.
     */
    override var hideTooltipInProfile: Boolean
        get() = prefs.getBoolean(PREF_SHOW_TOOLTIP_IN_PROFILE)
        set(value) = prefs.putBoolean(PREF_SHOW_TOOLTIP_IN_PROFILE, value)

    /**
     * The stored keys are the string values, not the constant names. Changing a value leaves data
     * saved under the old key unread.
     */
    companion object {
        private const val PREF_SHOW_TUTORIAL_TAKE_PHOTO = "PREF_SHOW_TUTORIAL_PHOTO"
        private const val PREF_SHOW_TUTORIAL_DELIVERY = "PREF_SHOW_TUTORIAL_DELIVERY"
        private const val PREF_BE_MARKET_POP_UP_SHOWED = "PREF_BE_MARKET_POP_UP_SHOWED"
        private const val PREF_MAX_COD_BE_MARKET = "PREF_MAX_COD_BE_MARKET"
        private const val PREF_RED_DOT_SHOW_TIME_SHOW = "PREF_RED_DOT_SHOW_TIME_SHOW"
        private const val PREF_COLLECT_CASH_NOTIFY = "PREF_COLLECT_CASH_NOTIFY"
        private const val PREF_SESSION_TUTORIAL_PHOTO = "PREF_SESSION_TUTORIAL_PHOTO"
        private const val PREF_SESSION_TUTORIAL_DELIVERY = "PREF_SESSION_TUTORIAL_DELIVERY"
        private const val PREF_SESSION_SHOWED_RED_DOT = "PREF_SESSION_SHOWED_RED_DOT"
        private const val PREF_SESSION_HAS_ROUTE = "PREF_SESSION_HAS_ROUTE"
        private const val PREF_VIEW_CUS_INFOR = "PREF_VIEW_CUS_INFOR"
        private const val PREF_SESSION_COMPLETED_VERIFY_KYC = "PREF_SESSION_COMPLETED_VERIFY_KYC"
        private const val PREF_SHOW_TOOLTIP_IN_PROFILE = "PREF_SHOW_TOOLTIP_IN_PROFILE"
    }
}
