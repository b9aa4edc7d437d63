/*
 * Maps each menu tag string to an enum constant, and find turns a raw string back into one,
 * falling back to DEFAULT when nothing matches.
 */
package xyz.be.model

enum class MenuTag(val tag: String) {
    /**
     * DEFAULT is what find returns on no match, so callers never get null.
     */
    DEFAULT("default"),

    PERFORMANCE("performance"),
    GUIDE("guide"),
    HOME("home"),
    REFERRAL_CODE("referral"),
    ACTIVITY_RATE("activity_rate"),
    WALLET("wallet"),
    EARNING("earning"),
    INCENTIVE("incentive"),
    POINTS_ACCUMULATION("points_accumulation"),
    HISTORY("history"),
    INBOX("inbox"),
    SUPPORT("support"),
    AMP("amp"),
    FAVORITE_DES("driver_destinations"),
    LOYALTY("loyalty"),
    REVIEW("reviews"),
    TRAINING_HUB("training"),
    BE_INNOFIN("be_innofin"),
    LENDING("lending"),
    DRIVER_ACHIEVEMENT("driver_achievement"),
    RETURN_ORDER_FLOW("be_order_return"),
    SERVICE_SETTINGS("service_settings"),
    CALL_SUPPORT("call_support"),
    FREECALL_SUPPORT("freecall_support"),
    EMAIL_SUPPORT("email_support"),
    CHAT_SUPPORT("chat_support"),
    TELCO("telco"),
    INSURANCE("vehicle_insurance"),
    LOTTERY("lottery"),
    PROMOTION("driver_promotion"),
    PASSWORD("password"),

    LOGOUT("logout"),
    HELP_CENTER("help_center"),

    DRIVER_APP_CHECK("driver_app_check")
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so a null tag or "Wallet" both yield DEFAULT
         * rather than null or an exception.
         */
        fun find(tag: String?) = values().find { it.tag == tag } ?: DEFAULT
    }
}
