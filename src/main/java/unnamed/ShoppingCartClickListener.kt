/*
 * Routes a shopping cart view click to the home fragment's handler.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

class ShoppingCartClickListener(val fragment: HomeFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.onClickShoppingCartView()
    }
}
