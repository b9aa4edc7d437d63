/*
 * Lists the kinds of payment as four fixed enum constants.
 */
package xyz.be.driver.ui.triprequest.share_service

enum class PaymentType {
  PAYMENT, TIPPING, TRIP_FARE, EARNING
}
