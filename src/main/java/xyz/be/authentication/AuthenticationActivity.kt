/*
 * Hosts the authentication navigation graph beneath a toolbar that serves as the action bar. The
 * nav controller and app bar configuration are built lazily, so they are only resolved after
 * onCreate has inflated the layout. Up navigation goes through that configuration, while the back
 * key calls exit instead of popping the graph. Each time the window gains focus, a location alert
 * dialog is requested.
 */
package xyz.be.authentication

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import unnamed.ActivityDestinationListener
import xyz.be.authentication.R
import xyz.be.common.extension.exit
import xyz.be.locationService.LocationInit

class AuthenticationActivity : AppCompatActivity() {

    /**
     * Lazy because the nav host view exists only after setContentView in onCreate; resolving it
     * earlier would not find the host.
     */
    private val navController: NavController by lazy {
        this.findNavController(R.id.nav_host_authentication_fragment)
    }
    private val appBarConfiguration: AppBarConfiguration by lazy {
        // Login and OTP are both top-level destinations, so neither shows an up arrow in the
        // toolbar.
        AppBarConfiguration.Builder(setOf(R.id.login_fragment, R.id.otp_fragment)).build()
    }

    override fun onBackPressed() {
        // Back never pops the navigation stack here; it always goes straight to exit, even from
        // the OTP screen.
        this.exit()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, AuthenticationActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        val toolBar: Toolbar = findViewById(R.id.tool_bar_authentication)
        setSupportActionBar(toolBar)
        setupActionBarWithNavController(
            this.navController,
            appBarConfiguration
        )
        this.navController.addOnDestinationChangedListener(ActivityDestinationListener(this))
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default handling when the controller has nothing to navigate up to.
        return this.navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain, such as returning from a dialog, not just on first display.
        if (hasFocus)
            LocationInit.showLocationAlertDialog(this)
    }
}
