/*
 * Click handler that empties the destination search query field, whatever view was clicked.
 */
package unnamed

import android.view.View
import xyz.be.driver.databinding.DestinationSearchFragmentBinding

class ClearSearchClickListener(
    private val binding: DestinationSearchFragmentBinding
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binding.etQuerySearch.setText("")
    }
}
