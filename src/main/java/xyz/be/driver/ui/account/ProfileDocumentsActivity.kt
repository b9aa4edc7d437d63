package xyz.be.driver.ui.account

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import xyz.be.driver.app.safeStartActivity

/**
 * The driver's documents screen, opened from the documents row of the profile.
 */
class ProfileDocumentsActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.safeStartActivity(Intent(context, ProfileDocumentsActivity::class.java))
        }
    }
}
