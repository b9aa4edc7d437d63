/*
 * A click callback that hides the fragment's notes, whichever view was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.home.HomeFragment

class HomeFragmentClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
  override fun invoke(view: View) {
    fragment.hideNotes()
  }
}
