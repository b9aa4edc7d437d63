/*
 * Opens the tip's deeplink in ResultActivity, with the activity as the intent's context and
 * MainActivity starting it.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

import xyz.be.driver.deeplink.ResultActivity
import xyz.be.driver.ui.MainActivity
import xyz.be.model.PreTip

class DeeplinkLauncher(
    private val tip: PreTip,
    private val activity: Activity,
    private val mainActivity: MainActivity,
) : Function0<Unit> {

    override fun invoke() {
        // An empty deeplink does nothing, so no intent with an empty Uri is started.
        if (tip.deeplink.isNotEmpty()) {
            val intent = Intent(activity, ResultActivity::class.java)
            intent.data = Uri.parse(tip.deeplink)
            mainActivity.startActivity(intent)
        }
    }
}
