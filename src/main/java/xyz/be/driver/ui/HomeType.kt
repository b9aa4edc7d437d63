/*
 * Maps each home type to its fragment, building a new instance on every property read; any value
 * other than HOME_MAP gets the clean home fragment.
 */
package xyz.be.driver.ui

import androidx.fragment.app.Fragment
import xyz.be.driver.ui.home.clean.CleanHomeFragment
import xyz.be.driver.ui.home.map.MapHomeFragment

enum class HomeType {
    HOME_MAP, HOME_CLEAN;

    val mainFrag: Fragment
        get() = when (this) {
            HOME_MAP -> MapHomeFragment.newInstance()
            else -> CleanHomeFragment.newInstance()
        }

    val subFrag: Fragment
        get() = when (this) {
            HOME_MAP -> MapHomeFragment.newInstance()
            else -> CleanHomeFragment.newInstance()
        }
}
