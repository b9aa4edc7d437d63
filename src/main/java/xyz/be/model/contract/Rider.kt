/*
 * Holds a rider's name and phone number; either may be null.
 */
package xyz.be.model.contract

data class Rider (
    val name: String?,
    val phone_no: String?
)
