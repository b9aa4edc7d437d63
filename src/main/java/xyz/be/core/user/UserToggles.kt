/*
 * Holds the driver's on/off switches, seeded from constructor arguments that all default to off;
 * other code can read them but can change them only through the toggle methods.
 */
package xyz.be.core.user

class UserToggles(
        driverOnline: Boolean = false,
        autoAcceptRide: Boolean = false,
        incentiveNewUIAvailable: Boolean = false,
        beMapNavigationEnable: Boolean = false
) {
    var isDriverOnline: Boolean = driverOnline
        private set
    var isAutoAcceptRide: Boolean = autoAcceptRide
        private set
    var isIncentiveNewUIAvailable: Boolean = incentiveNewUIAvailable
        private set
    /**
     * No toggle method sets this one, so it keeps its constructor value.
     */
    var isBeMapNavigationEnable: Boolean = beMapNavigationEnable
        private set

    fun toggleAutoAcceptRide(on: Boolean) {
        isAutoAcceptRide = on
    }

    fun toggleDriverOnline(on: Boolean) {
        isDriverOnline = on
    }

    fun toggleIncentiveNewUIAvailable(on: Boolean) {
        isIncentiveNewUIAvailable = on
    }
}
