/*
 * Bundle keys, plus the marker pattern and line delimiter used to parse the order confirmation
 * text in ConfirmBeforeModifyOrderDialogV2.
 */
package xyz.be.driver.ui.be_food.in_ride

internal const val COUNT_MESSAGE_ARGUMENT = "count_message_argument"

internal const val CUSTOMER_NAME_ARGUMENT = "customer_name_argument"

internal const val ORDER_CONFIRMATION_CONTENT_ARGUMENT = "order_confirmation_content_argument"

internal const val ORDER_CONFIRMATION_REGEX = "(`+|#+|\\*+)"

internal const val ORDER_CONFIRMATION_DELIMITER = "\n"
