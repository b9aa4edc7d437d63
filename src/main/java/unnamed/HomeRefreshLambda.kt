/*
 * Refreshes the home screen on each observed value, whatever it is: it refocuses the map and
 * reloads balance, status and availability.
 */
package unnamed

import xyz.be.driver.ui.home.HomeFragment

class HomeRefreshLambda(private val target: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        target.run {
            focusCurrentOrMyLocation(false)
            fetchBalance()
            fetchBeNowStatus()
            turnOnDriverAvailabilityIfOnline()
        }
    }
}
