package xyz.be.driver.ui.dispatch.food

import androidx.activity.OnBackPressedCallback

/**
 * Just hijack the on back pressed to prevent the user to go aways
 */
class InitViewsBackCallback : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so back stays swallowed until this callback is disabled or
     * removed.
     */
    override fun handleOnBackPressed() = Unit

}
