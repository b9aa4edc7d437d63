/*
 * Maps the five main page positions, 0 through 4, to newly built fragments. The container and
 * fragment manager are passed through to FragmentStateManager, whose getItem this class overrides.
 */
package xyz.be.driver.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import xyz.be.common.ui.FragmentStateManager
import xyz.be.driver.ui.account.AccountFragment
import xyz.be.driver.ui.earning.EarningFragment
import xyz.be.driver.ui.home.HomeFragment
import xyz.be.driver.ui.inbox.InboxFragment
import xyz.be.driver.ui.service.ServiceFragment

class MainPageManager(container: ViewGroup, fragmentManager: FragmentManager) :
    FragmentStateManager(container, fragmentManager) {

    /**
     * These constants are also the positions getItem accepts. They run without gaps from 0, so a
     * new page needs the next number and its own branch in getItem.
     */
    companion object {
        const val PAGE_HOME = 0
        const val PAGE_EARNING = 1
        const val PAGE_SERVICE = 2
        const val PAGE_INBOX = 3
        const val PAGE_ACCOUNT = 4
    }

    /**
     * Each call creates a new fragment through newInstance. Any other position, such as 5 or -1,
     * throws IllegalStateException.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        PAGE_HOME -> HomeFragment.newInstance()
        PAGE_EARNING -> EarningFragment.newInstance()
        PAGE_SERVICE -> ServiceFragment.newInstance()
        PAGE_INBOX -> InboxFragment.newInstance()
        PAGE_ACCOUNT -> AccountFragment.newInstance()
        else -> throw IllegalStateException("No Fragment at position $position")
    }
}
