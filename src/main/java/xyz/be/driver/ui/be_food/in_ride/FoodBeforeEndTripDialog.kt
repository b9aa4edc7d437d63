/*
 * Shows a dialog built from the before-end-trip food layout that the user cannot cancel. show
 * removes any copy already registered under the class-name tag before adding a new one, and
 * safeDismiss closes the dialog only while it is showing.
 */
package xyz.be.driver.ui.be_food.in_ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.extension.remove
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogBeforeEndTripFoodBinding

class FoodBeforeEndTripDialog : SharedDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogBeforeEndTripFoodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog object exists, so back presses and outside taps
        // cannot close it.
        dialog?.apply {
            setCancelable(false)
        }
    }

    companion object {
        fun newInstance(): FoodBeforeEndTripDialog {
            return FoodBeforeEndTripDialog()
        }
    }

    fun show(manager: FragmentManager) {
        // The lookup for an existing copy is skipped when the manager is destroyed, but show below
        // is still called.
        if (!manager.isDestroyed) {
            val dialog = manager.findFragmentByTag(FoodBeforeEndTripDialog::class.java.name)
            (dialog as? FoodBeforeEndTripDialog)?.apply {
                manager.remove(this)
            }
        }
        show(manager, FoodBeforeEndTripDialog::class.java.name)
    }

    fun safeDismiss() {
        dialog?.apply {
            if (isShowing) {
                // The state-loss variant lets the dismissal go through even after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }
        }
    }
}
