/*
 * Clears the stored ride path data and resets both saved ride indexes to -1.
 */
package unnamed

import xyz.be.driver.service.main.LocationUpdater

suspend fun LocationUpdater.resetRideState() {
    locationServiceRepository.clearRidePathData()
    serviceSharedPref.indexInRide = -1L
    serviceSharedPref.indexOnGoing = -1L
}
