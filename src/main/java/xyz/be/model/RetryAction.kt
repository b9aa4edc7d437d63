/*
 * Maps the two retry outcomes to the integer codes 0 and 1.
 */
package xyz.be.model

enum class RetryAction(val value: Int) {
    ARRIVED(0),
    CANCELLED(1);
}
