/*
 * Enumerates the service kinds, each paired with its lowercase string value.
 */
package xyz.be.be_call

enum class BeCallServiceType(val value: String) {
    TRANS("trans"), DELIVERY("delivery"), FOOD("food")
}
