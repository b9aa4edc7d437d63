/*
 * Shared constants for app-wide keys, limits and defaults.
 */
package xyz.be.common.utils

/**
 * Matches 10 to 15 digits, each optionally followed by a dash, space or dot, with an optional
 * +code prefix, bounded by whitespace or the string's ends.
 */
const val PHONE_PATTERN = "(?<=\\s|^)((\\+\\([0-9]{1,3}\\)[\\- \\.]*)|(\\(\\+[0-9]{1,3}\\)[\\- \\.]*)|(\\+[0-9]{1,3}[\\- \\.]*))?([0-9][\\- \\.]*){10,15}(?=\\s|$)"

const val MAXIMUM_TOLL_FEE = 5_000_000.0
const val DEEP_LINK_DATA = "deep_link_data"
const val CHAT_ENGAGEMENT_DATA = "chat_engagement_data"
const val PAYMENT_MODULE = "payment_module"
const val DEEP_LINK_ACTION = "flag"
const val DEFAULT_CURRENCY = "VND"
const val KEY_ORDER_IMAGES = "order_images"
const val DEFAULT_DRIVER_ARRIVED_DISTANCE = 100

const val LENDING_REGISTRATION_ID = "lending_registration_id"
