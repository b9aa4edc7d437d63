/*
 * A screen for entering the type label of a favorite destination, which shows that destination's
 * address and enables the complete button only while the label is non-blank. The address comes
 * from a "destination" argument if one is given, otherwise from the shared view model's current
 * destination. The fragment passes itself to external click listeners and observers, which use its
 * binding, its destination field and navigateToFavorListScreen. The observers are registered on
 * each new view and follow the view's lifecycle.
 */
package xyz.be.favorite.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.android.viewmodel.ext.android.sharedViewModel
import unnamed.AddressClickListener
import unnamed.CompleteClickListener
import unnamed.CreateDestinationObserver
import unnamed.CurrentDestinationObserver
import unnamed.UpdateDestinationObserver
import xyz.be.common.extension.hideKeyboard
import xyz.be.common.extension.showKeyboard
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.favorite.FavoriteDestinationViewModel
import xyz.be.favorite.R
import xyz.be.favorite.databinding.CreateNewFavoriteFragmentBinding
import xyz.be.model.Destination

class CreateNewFavorFragment : Fragment() {
    internal lateinit var binding: CreateNewFavoriteFragmentBinding

    internal val viewModel: FavoriteDestinationViewModel by sharedViewModel()

    internal var destination: Destination? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding survives view destruction, so a fragment coming back from the back stack
        // reuses the same inflated views instead of inflating again.
        if (!this::binding.isInitialized) {
            binding = CreateNewFavoriteFragmentBinding.inflate(inflater, container, false)
        }
        // Set on every call because each recreated view has a new view lifecycle owner.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        // Hides the keyboard that onViewCreated showed for the same field.
        requireContext().hideKeyboard(binding.etType)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireContext().showKeyboard(binding.etType)

        // The watcher is added before the argument text is set below, so prefilling the field also
        // runs afterTextChanged and enables the button.
        binding.etType.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text counts as empty: "  " disables the button, and " a" enables
                // it.
                binding.btnComplete.isEnabled = !s.isNullOrBlank()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })

        // Reads the bundle directly rather than through CreateNewFavorFragmentArgs, so a missing
        // or null argument leaves destination null instead of throwing.
        arguments?.let {
            val d = it.getParcelable("destination") as Destination?
            d?.let { dd ->
                destination = dd
                binding.etType.setText(dd.type)
                // Moves the cursor to the end of the prefilled text, for example to position 4 for
                // "Home".
                binding.etType.setSelection(binding.etType.text.toString().length)
            }
        }

        // The argument's address wins; if there is no argument, peekContent of the view model's
        // current destination is used, and the text is null when neither exists.
        binding.tvDestinationAddress.text = destination?.address ?: viewModel.currentDestination
            .value?.peekContent()?.address

        binding.btnComplete.setSafeOnClickListener(
            onSafeClick = CompleteClickListener(binding, this)
        )

        binding.tvDestinationAddress.setSafeOnClickListener(
            duration = 2000,
            onSafeClick = AddressClickListener(this)
        )

        // start observers
        with(viewModel) {
            // Bound to viewLifecycleOwner, so these observers are removed when the view is
            // destroyed and registered again on the next onViewCreated.
            currentDestination.observe(viewLifecycleOwner, CurrentDestinationObserver(this@CreateNewFavorFragment))
            createDestination.observe(viewLifecycleOwner, CreateDestinationObserver(this@CreateNewFavorFragment))
            updateDestination.observe(viewLifecycleOwner, UpdateDestinationObserver(this@CreateNewFavorFragment))
        }
    }

    // Navigates to the favorite list unless it is already the current destination
    internal fun navigateToFavorListScreen() {
        val navController = findNavController()
        // Skips navigation when the list is already the current destination, so repeated triggers
        // do not push it twice.
        if (navController.currentDestination?.id != R.id.favoriteDestinationListFragment) {
            navController.navigate(
                CreateNewFavorFragmentDirections.actionCreateNewFragmentToFavoriteDestinationListFragment()
            )
        }
    }
}
