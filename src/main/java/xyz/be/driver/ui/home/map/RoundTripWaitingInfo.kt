/*
 * Carries a list of WaitingTime suggestions and has no behaviour of its own.
 */
package xyz.be.driver.ui.home.map

import xyz.be.model.WaitingTime

class RoundTripWaitingInfo(
    val suggestions: List<WaitingTime>
)
