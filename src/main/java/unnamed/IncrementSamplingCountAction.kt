/*
 * Increments the persisted sampling count, then opens the photo-taking screen from the home
 * fragment.
 */
package unnamed

import xyz.be.driver.ui.home.HomeFragment

class IncrementSamplingCountAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.sharedPref.samplingCount += 1
        fragment.openTakePhotos()
    }
}
