package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import xyz.be.driver.app.safeStartActivity

/**
 * The driver's phone number edit screen, opened from the phone row of the profile.
 */
class ProfileEditPhoneActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, ProfileEditPhoneActivity::class.java))
        }
    }
}
