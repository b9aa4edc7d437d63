/*
 * Click callback that ignores the clicked view and calls the fragment's onClickBeNowButton.
 */
package unnamed

import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import xyz.be.driver.ui.home.HomeFragment

class BeNowClickLambda(val fragment: HomeFragment) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.onClickBeNowButton()
    }
}
