/*
 * Swaps Fragments in one container by position, keeping each alive under a tag so later calls
 * reuse it instead of recreating it. changeFragment treats the FragmentManager's primary
 * navigation Fragment as the visible one: it hides it, shows or adds the target, then marks the
 * target primary. lazyLoadFragment adds a Fragment hidden ahead of time, and removeFragment drops
 * one; each commits synchronously.
 */
package xyz.be.common.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 按位置在容器中切换 Fragment：显示目标 Fragment 并隐藏当前的主导航 Fragment，
 * Fragment 通过 tag 复用，不存在时才通过 getItem 创建。
 */

abstract class FragmentStateManager(val container: ViewGroup, val fragmentManager: FragmentManager) {

    companion object {
        const val FRAGMENT_TAG_PREFIX = "android:switcher:"

        /**
         * For container id 5 and position 2 this gives android:switcher:5:2; all three methods
         * rebuild it the same way, so lookups find earlier adds.
         */
        private fun buildFragmentTag(containerId: Int, index: Long): String {
            return FRAGMENT_TAG_PREFIX + containerId + ":" + index
        }
    }

    /**
     * Called only when no Fragment carries the position's tag, and the result is added straight to
     * the container.
     */
    abstract fun getItem(position: Int): Fragment

    fun changeFragment(position: Int): Fragment? {
        val id = container.id
        val fragmentTag = buildFragmentTag(id, position.toLong())

        val transaction = fragmentManager.beginTransaction()
        val fm = fragmentManager
        // Null before the first switch, so nothing is hidden then.
        val currentFragment = fm.primaryNavigationFragment
        if (currentFragment != null) {
            transaction.hide(currentFragment)
        }

        var targetFragment = fm.findFragmentByTag(fragmentTag)
        if (targetFragment != null) {
            transaction.show(targetFragment)
        } else {
            targetFragment = getItem(position)
            transaction.add(id, targetFragment, fragmentTag)
        }

        // Marking the target primary is what lets the next call find and hide it.
        transaction.setPrimaryNavigationFragment(targetFragment)
        transaction.setReorderingAllowed(true)
        // Committing now lets the next findFragmentByTag see this add; state loss is accepted, so
        // it also runs after state is saved.
        transaction.commitNowAllowingStateLoss()

        return targetFragment
    }

    fun lazyLoadFragment(position: Int) {
        val id = container.id
        val fragmentTag = buildFragmentTag(id, position.toLong())

        if (fragmentManager.findFragmentByTag(fragmentTag) == null) {
            val transaction = fragmentManager.beginTransaction()

            val item = getItem(position)
            // Added and hidden in one transaction, so a later changeFragment only shows it.
            transaction.add(id, item, fragmentTag).hide(item)
            transaction.commitNowAllowingStateLoss()
        }
    }

    fun removeFragment(position: Int) {
        val transaction = fragmentManager.beginTransaction()

        val id = container.id
        val fragmentTag = buildFragmentTag(id, position.toLong())
        // With no Fragment under this tag, nothing is committed.
        val targetFragment = fragmentManager.findFragmentByTag(fragmentTag) ?: return
        transaction.remove(targetFragment)
        transaction.commitNowAllowingStateLoss()
    }
}
