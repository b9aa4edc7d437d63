/*
 * Shows the empty state for favorite destinations when the driver has none saved. The fragment
 * inflates its binding, sets the host toolbar title, sends the add button to the host's search
 * page, and fills the hint text with the per-driver destination limit from the injected user
 * config. Each host call is made only when the activity is a FavoriteDestinationActivity.
 */
package xyz.be.driver.ui.favor_destination.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import xyz.be.common.extension.setFormatText
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.core.config.UserConfig
import xyz.be.driver.R
import xyz.be.driver.databinding.EmptyFavoriteFragmentBinding
import xyz.be.driver.ui.favor_destination.FavoriteDestinationActivity

class FavorDestinationEmptyFragment : Fragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws.
     */
    lateinit var uiBinding: EmptyFavoriteFragmentBinding

    /**
     * Resolved lazily through Koin on first access in onViewCreated.
     */
    private val userConfig by inject<UserConfig>()

    companion object {

        fun newInstance(): FavorDestinationEmptyFragment {
            return FavorDestinationEmptyFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment manager, which adds the returned
        // view to the container itself.
        uiBinding = EmptyFavoriteFragmentBinding.inflate(inflater, container, false)
        return uiBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? FavoriteDestinationActivity)?.changeToolBarTitle(
            getString(R.string.favorite_destination)
        )

        // The safe cast makes this a no-op if the fragment is hosted by any other activity.
        uiBinding.btnAdd.setSafeOnClickListener {
            (activity as? FavoriteDestinationActivity)?.toDestinationSearchPage()
        }

        // For example, a limit of 5 is formatted into the resource as the text "5".
        uiBinding.tvEmptyDestination.setFormatText(
            getString(
                R.string.empty_destination_inform,
                userConfig.maxDestinationsPerDriver.toString()
            )
        )
    }

}
