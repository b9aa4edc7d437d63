/*
 * Base for home tab fragments that receive dispatch callbacks and register with the hosting
 * MainActivity on creation.
 */
package xyz.be.driver.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import xyz.be.driver.ui.MainActivity
import xyz.be.model.CustomerInformation

/**
 * Provides access to lifecycle methods from dispatch
 */
abstract class AbstractHomeFragment : Fragment() {
    abstract fun onLocationAvailable()
    abstract fun onEngagementUpdated(info: CustomerInformation)
    abstract fun onEngagementEnded(info: CustomerInformation)
    abstract fun onClearDispatch()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers only when hosted by a MainActivity; any other host, or none, skips
        // onHomeTabInstalled.
        activity?.apply {
            if (this is MainActivity) {
                onHomeTabInstalled(this@AbstractHomeFragment)
            }
        }
    }
}
