/*
 * Tints the home screen's power button yellow when online and white when offline.
 */
package unnamed

import androidx.core.content.ContextCompat
import xyz.be.common.binding.setBackgroundTint
import xyz.be.driver.ui.home.HomeFragment

class PowerButtonTintUpdater(
    private val fragment: HomeFragment
) : (Boolean) -> Unit {
    override fun invoke(isOnline: Boolean) {
        // Skips the update when the fragment is not attached to a context.
        val context = fragment.context ?: return
        val color = if (isOnline) {
            ContextCompat.getColor(context, xyz.be.domain.R.color.color_selective_yellow)
        } else {
            ContextCompat.getColor(context, xyz.be.common.R.color.color_white)
        }
        fragment.uiBinding.btnPower.setBackgroundTint(color)
    }
}
