/*
 * String key constants for passing navigation destination, phone, foreground state,
 * register-reminder notification, surge and payment flag values between components. Writers and
 * readers must use the same constant, because a value is found only under the exact string it was
 * stored with, so renaming a string here breaks reading data stored under the old one.
 */
package xyz.be.common.utils

object BundleKey {
    const val DESTINATION = "destination"
    const val PHONE = "phone"
    const val BUNDLE_IS_FOREGROUND_KEY = "bundle_is_foreground"
    const val BUNDLE_CLASS_NAME_KEY = "bundle_class_name"
    const val BUNDLE_EVENT_NAME_REMIND_REGISTER_KEY =
        "notification_remind_register_event_name"
    const val BUNDLE_TITLE_REMIND_REGISTER_KEY = "notification_remind_register_title"
    const val BUNDLE_CLASS_REMIND_REGISTER_KEY = "notification_remind_register"
    const val BUNDLE_SURGE_ARE = "SurgeArea"
    const val BUNDLE_SURGE_VALUE_KEY = "bundle_surge_value"
    const val BUNDLE_SURGE_IN_AREA_KEY = "bundle_surge_in_area"
    const val BUNDLE_SURGE_MESSAGE_KEY = "bundle_surge_message"
    const val PAYMENT_RESULT_FLAG = "payment_result_flag"
    const val PAYMENT_CLOSE_FLAG = "payment_close_flag"
    const val PAYMENT_URL_FLAG = "payment_url_flag"
}
