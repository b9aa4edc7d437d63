/*
 * Receives delete and tap callbacks for photo items from PhotoAdapter.
 */
package xyz.be.driver.ui.endride

import xyz.be.driver.ui.takephoto.PhotoItem

interface PhotoItemClickListener {
    fun onDelete(item: PhotoItem)
    fun onClick(item: PhotoItem)
}
