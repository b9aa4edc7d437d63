// Stand-in for the navigation-ui Kotlin extensions: NavController.navigateUp(config) and AppCompatActivity.setupActionBarWithNavController.
package androidx.navigation.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean {
    val current = currentDestination
    if (current != null && appBarConfiguration.isTopLevelDestination(current)) return false
    return navigateUp()
}

fun AppCompatActivity.setupActionBarWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration.Builder(setOf(navController.graph.startDestination)).build()
) {
    navController.addOnDestinationChangedListener { _, destination, _ ->
        val actionBar = supportActionBar ?: return@addOnDestinationChangedListener
        destination.label?.let { actionBar.title = it }
        actionBar.setDisplayHomeAsUpEnabled(!configuration.isTopLevelDestination(destination))
    }
}
