// Stand-in for androidx.navigation.ui.AppBarConfiguration (navigation-ui): the top-level destinations of an app bar.
package androidx.navigation.ui

import androidx.navigation.NavDestination

class AppBarConfiguration private constructor(val topLevelDestinations: Set<Int>) {
    fun isTopLevelDestination(destination: NavDestination): Boolean = destination.id in topLevelDestinations

    class Builder(private val topLevelDestinationIds: Set<Int>) {
        fun build(): AppBarConfiguration = AppBarConfiguration(topLevelDestinationIds.toSet())
    }
}
