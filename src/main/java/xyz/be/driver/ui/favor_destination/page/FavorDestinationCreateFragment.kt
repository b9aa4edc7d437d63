/*
 * Shows a screen where the user confirms the type label of a favorite destination supplied by the
 * hosting activity, and can open the address view. Setup in onViewCreated depends on that
 * activity: without a processing destination it navigates back to the list and skips all setup.
 * Save clicks, address clicks, results, errors and loading changes are each passed to a separate
 * handler object that receives this fragment. The three view model streams are observed with the
 * view lifecycle owner. After the listeners are attached, the fields are filled from the
 * destination.
 */
package xyz.be.driver.ui.favor_destination.page

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.FavorCreateErrorHandler
import unnamed.FavorCreateViewClickAction
import unnamed.FavorDestinationDoneAction
import unnamed.FavorDestinationLoadingHandler
import unnamed.FavorDestinationSaveClick
import xyz.be.common.extension.hideKeyboard
import xyz.be.common.extension.showKeyboard
import xyz.be.common.utils.eventObserve
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.driver.R
import xyz.be.driver.databinding.CreateNewFavoriteFragmentBinding
import xyz.be.driver.ui.favor_destination.FavorDestination
import xyz.be.driver.ui.favor_destination.FavoriteDestinationActivity

class FavorDestinationCreateFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it before the view is inflated throws.
     */
    internal lateinit var uiBinding: CreateNewFavoriteFragmentBinding
    internal val viewModel: FavorDestinationCreateViewModel by viewModel()
    /**
     * Assigned only in onViewCreated, and only when the host activity has a processing
     * destination; reading it otherwise throws.
     */
    internal lateinit var destination: FavorDestination

    companion object {
        fun newInstance(): FavorDestinationCreateFragment {
            return FavorDestinationCreateFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        uiBinding = CreateNewFavoriteFragmentBinding.inflate(inflater, container, false)

        return uiBinding.root
    }

    override fun onDestroyView() {
        // Hides the keyboard opened in onViewCreated, while etType still belongs to a live view
        // and before the superclass tears the view down.
        hideKeyboard(requireContext(), uiBinding.etType)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a host that is not FavoriteDestinationActivity, this safe call does nothing, the
        // check below sees null, and the fragment returns without any setup.
        getFavoriteDestinationActivity()?.changeToolBarTitle(getString(R.string.confirm_name_of_destination))
        if (getFavoriteDestinationActivity()?.getProcessingDestination() != null) {
            // Calls the getter a second time; the non-null assertion relies on it returning the
            // same non-null value as in the check above.
            destination = getFavoriteDestinationActivity()?.getProcessingDestination()!!
        } else {
            getFavoriteDestinationActivity()?.toDestinationListPage()
            return
        }
        uiBinding.run {
            showKeyboard(requireContext(), etType)
            // enable save button if type is not empty
            etType.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // A blank value such as two spaces keeps the button disabled, just like an
                    // empty field.
                    btnComplete.isEnabled = !s.isNullOrBlank()
                }
            })
            // handle save button click
            btnComplete.setSafeOnClickListener(
                onSafeClick = FavorDestinationSaveClick(
                    binding = this,
                    fragment = this@FavorDestinationCreateFragment
                )
            )
            // handle address view click
            tvDestinationAddress.setSafeOnClickListener(
                2000,
                onSafeClick = FavorCreateViewClickAction(
                    fragment = this@FavorDestinationCreateFragment
                )
            )
        }
        // observe the result
        viewModel.apply {
            // complete process
            processedDestinationEvent.eventObserve(
                viewLifecycleOwner,
                FavorDestinationDoneAction(this@FavorDestinationCreateFragment)
            )
            // error handle
            errorMessageEvent.eventObserve(
                viewLifecycleOwner,
                FavorCreateErrorHandler(fragment = this@FavorDestinationCreateFragment)
            )
            // loading
            isLoading.observe(
                viewLifecycleOwner,
                FavorDestinationLoadingHandler(fragment = this@FavorDestinationCreateFragment)
            )
        }
        // Runs after the TextWatcher is attached, so setText triggers afterTextChanged and sets
        // the save button from the initial type; an empty type leaves it disabled.
        uiBinding.run {
            etType.setText(destination.type)
            // Puts the cursor after the prefilled text; for the type "Home" the selection index is
            // 4.
            etType.setSelection(destination.type.length)
            tvDestinationAddress.text = destination.address
        }
    }

    // an already saved destination has a positive id
    internal fun isModifyMode(): Boolean = destination.id > 0

    internal fun getFavoriteDestinationActivity(): FavoriteDestinationActivity? {
        // Copies the activity property into a local so the type check can smart-cast it; the
        // result is null when the fragment is detached or the host is another activity.
        val activity = activity
        return if (activity is FavoriteDestinationActivity) activity else null
    }
}
