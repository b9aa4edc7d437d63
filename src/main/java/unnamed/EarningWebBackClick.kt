/*
 * Click handler that forwards any tap to the fragment's onWebViewBackPressed.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.earning.EarningFragment

class EarningWebBackClick(
    val fragment: EarningFragment
) : (View) -> Unit {
    override fun invoke(view: View) = fragment.onWebViewBackPressed()
}
