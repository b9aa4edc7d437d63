package xyz.be.driver.ui.web

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen the web screen's mode picker switches to.
 */
class MainTabActivity : AppCompatActivity()
