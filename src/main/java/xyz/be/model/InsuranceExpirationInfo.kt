/*
 * Mutable holder for a reminder flag with title and message text.
 */
package xyz.be.model

data class InsuranceExpirationInfo(
    var isRemindInsuranceExpiration: Boolean,
    var title: String,
    var message: String)
