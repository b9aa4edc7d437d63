package xyz.be.driver.service.main

/**
 * Contract for starting and stopping periodic location work.
 */
interface AbstractLocationUpdater {
    fun startLocationUpdating()
    fun stopLocationUpdating()
}
