/*
 * Assigns each location-update priority an integer code from 1 to 4.
 */
package xyz.be.model

enum class LocationUpdatePriority(val value: Int) {
    PRIORITY_HIGH_ACCURACY(1),

    PRIORITY_BALANCED_POWER_ACCURACY(2),

    PRIORITY_LOW_POWER(3),

    PRIORITY_NO_POWER(4);
}
