/*
 * Two view models share one preferences file. The first has the in-app map turned on, stores BeMap
 * and reports it. The second has the toggle off and reports GoogleMap, although the stored value
 * is still BeMap.
 */
package xyz.be.driver.ui.home.map

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import xyz.be.core.user.UserToggles
import xyz.be.driver.ui.awaitValue
import xyz.be.driver.ui.dispatch.ui.NavigationService
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPrefIml

/** The in-app map is offered only while the login turns it on; otherwise Google Maps is always the choice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationServiceViewModelTest {
    /**
     * Both view models use this plain preferences file, so the second one reads what the first one
     * stored.
     */
    private val prefs = CommonSharedPrefIml(BeEncryptSharedPreferences.PlainPreferences(RuntimeEnvironment.getApplication(), "navigation-service"))

    @Test
    fun theStoredChoiceCountsOnlyWhileTheInAppMapIsOn() {
        val on = NavigationServiceViewModel(prefs, UserToggles(beMapNavigationEnable = true))
        on.updateSelectedNavigationService(NavigationService.BeMap)
        // The predicate waits past any earlier value until BeMap is emitted.
        assertEquals(NavigationService.BeMap, awaitValue(on.selectedNavigationService) { it == NavigationService.BeMap })

        val off = NavigationServiceViewModel(prefs, UserToggles())
        off.updateSelectedNavigationService(NavigationService.BeMap)
        assertEquals(NavigationService.GoogleMap, awaitValue(off.selectedNavigationService))
        // The stored choice is unchanged, so the toggle hides it without erasing it.
        assertEquals(NavigationService.BeMap, NavigationService.fromValue(prefs.selectedNavigationService))
    }
}
