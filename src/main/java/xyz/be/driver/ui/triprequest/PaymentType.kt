/*
 * Enumerates four kinds of money movement: payment, tipping, trip fare and earning.
 */
package xyz.be.driver.ui.triprequest

enum class PaymentType {
    PAYMENT,
    TIPPING,
    TRIP_FARE,
    EARNING
}
