/*
 * Maps each check condition to the string key it is matched by, with NONE as the fallback.
 */
package xyz.be.model

enum class AppCheckCondition(val value: String) {
    NONE("none"),
    NETWORK("network"),
    SERVICE_AVAILABLE("service_available"),
    DRIVER_ACCOUNT("driver_account"),
    DRIVER_WALLET("driver_wallet"),
    SERVICE_CONFIG("service_config"),
    AUTO_ACCEPT_ON("auto_accept_on"),
    TAKE_ME_HOME_OFF("take_me_home_off"),
    APP_VERSION_BLOCKED("app_version_blocked"),
    DOZE_MODE_OFF("doze_mode_off"),
    ALLOW_OS_MULTITASK("allow_os_multitask"),
    APP_PERMISSION_LOCATION("app_permission_location"),
    APP_PERMISSION("app_permission"),
    ONLINE("online");

    companion object {
        /**
         * Scans every constant in declaration order and returns the first whose value equals the
         * argument exactly; a null, unknown or differently cased string yields NONE instead of
         * throwing.
         */
        fun find(value: String?): AppCheckCondition {
            for (item in values()) {
                if (item.value == value) return item
            }

            return NONE
        }
    }

}
