/*
 * Closes a screen on click, chosen by actionType: 0 finishes the activity cast to
 * TrainingHubActivity; any other value calls onBackPressed on it cast to
 * FavoriteDestinationActivity, so a mismatched activity throws ClassCastException.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import xyz.be.driver.ui.account.TrainingHubActivity
import xyz.be.driver.ui.favor_destination.FavoriteDestinationActivity

class BackClickListener(
    val activity: AppCompatActivity,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                (activity as TrainingHubActivity).finish()
            }
            else -> {
                (activity as FavoriteDestinationActivity).onBackPressed()
            }
        }
    }
}
