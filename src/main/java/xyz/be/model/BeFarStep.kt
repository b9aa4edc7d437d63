/*
 * Numbered trip steps from 0 to 4, looked up by their integer value.
 */
package xyz.be.model

import java.util.NoSuchElementException

enum class BeFarStep(val value: Int) {
    INIT(0),
    IN_GOING_FORTH(1),
    WAITING_FOR_COME_BACK(2),
    IN_GOING_BACK(3),
    END_TRIP(4);

    companion object {
        /**
         * Returns the step whose value matches; any integer outside 0 to 4 throws
         * NoSuchElementException rather than falling back to INIT.
         */
        @JvmStatic
        fun valueOf(value: Int): BeFarStep {
            for (item in values()) {
                if (item.value == value) return item
            }

            throw NoSuchElementException("Array contains no element matching the predicate.")
        }
    }
}
