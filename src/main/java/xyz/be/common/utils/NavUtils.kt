/*
 * Builds navigation options with the shared default animations and applies them to URI navigation
 * from a NavController.
 */
package xyz.be.common.utils

import android.net.Uri

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator

import xyz.be.common.R

fun createDefaultNavOptions(@IdRes popUpId: Int): NavOptions {
    return NavOptions.Builder()
            .setLaunchSingleTop(false)
            .setPopUpTo(popUpId, false)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()
}

fun NavController.navigateUriWithDefaultOptions(uri: Uri, extras: FragmentNavigator.Extras? = null) {
    val currentDestination = currentDestination
    navigate(
            uri,
            createDefaultNavOptions(currentDestination?.id ?: -1),
            extras
    )
}
