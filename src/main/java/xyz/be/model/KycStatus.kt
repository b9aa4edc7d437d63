/*
 * Maps each KYC status to the integer code held in value.
 */
package xyz.be.model

enum class KycStatus(val value: Int) {
    PENDING(0),
    TRUSTED_BY_ADMIN(10)
}
