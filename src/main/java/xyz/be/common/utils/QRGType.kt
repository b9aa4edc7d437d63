/*
 * Selects which payload format QRGEncoder.encodeAsBitmap builds.
 */
package xyz.be.common.utils

enum class QRGType {
    TEXT, EMAIL, PHONE, SMS, CONTACT, LOCATION
}
