package xyz.be.driver.ui.dispatch.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import xyz.be.driver.R

/**
 * The map a trip's navigation opens: the app's own turn-by-turn navigator (BeMap) or an external
 * map app (GoogleMap). The id is what the driver's choice is stored as.
 */
enum class NavigationService(
    val id: Int,
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
) {
    GoogleMap(0, R.drawable.ic_navigation_icon, R.string.google_map_navigation, R.string.navigation_service_google_map_description),
    BeMap(1, R.drawable.ic_navigation_icon, R.string.navigation_service_in_app_title, R.string.navigation_service_in_app_description);

    companion object {
        /** An unknown stored id falls back to GoogleMap. */
        fun fromValue(id: Int): NavigationService = entries.firstOrNull { it.id == id } ?: GoogleMap
    }
}
