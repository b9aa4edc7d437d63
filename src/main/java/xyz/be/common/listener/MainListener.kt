/*
 * Callbacks a host offers for the drawer, logout and asynchronous location lookup.
 */
package xyz.be.common.listener

import android.location.Location

interface MainListener {
    fun openDrawerMenu()
    fun closeDrawerMenu()
    fun logout()
    fun getCurrentLocation(onLocationResult: (Location) -> Unit)
}
