package xyz.be.driver.ui.web

import androidx.appcompat.app.AppCompatActivity

/**
 * The XP mode screen; the web screen's mode picker names its mode.
 */
class XPModeActivity : AppCompatActivity() {
    companion object {
        const val MODE_XP = "XP"
    }
}
