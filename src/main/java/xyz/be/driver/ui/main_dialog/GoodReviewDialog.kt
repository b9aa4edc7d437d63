/*
 * Shows a message that cannot be cancelled, built from a DriverGoodReview passed in the arguments:
 * its total, percentage and city name fill a string resource. newInstance puts the review in the
 * bundle under a fixed key. onViewCreated reads it back, using the typed getParcelable on API 33
 * and later and the older overload below that. show removes any dialog already under the
 * class-name tag, shows this one, and then stores the callback that OK runs.
 */
package xyz.be.driver.ui.main_dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import unnamed.TargetClickListener
import xyz.be.common.extension.remove
import xyz.be.common.extension.setFormatText
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogGoodReviewBinding
import xyz.be.model.DriverGoodReview

class GoodReviewDialog : SharedDialogFragment() {

    private lateinit var binding: DialogGoodReviewBinding
    /**
     * This is held only in memory, so a dialog recreated by the system has none, and OK then only
     * dismisses.
     */
    internal var dismissCallback:(()-> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogGoodReviewBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps cannot close it, so only the buttons can. The dialog
        // object exists by onStart.
        dialog?.apply {
            setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OK dismisses, then runs the callback; close only dismisses.
        binding.btnOk.setOnClickListener {
            dismiss()
            dismissCallback?.invoke()
        }

        binding.btnClose.setOnClickListener(TargetClickListener(this, 1))

        val driverResponseReview = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            arguments?.getParcelable("driver_food_review_argument", DriverGoodReview::class.java)
        } else {
            arguments?.getParcelable<DriverGoodReview>("driver_food_review_argument")
        }

        // When the argument is missing, the message view keeps its layout text.
        if (driverResponseReview != null){
            val stringText = context?.getString(R.string.good_review_comment,driverResponseReview.total, driverResponseReview.percentage, driverResponseReview.cityName)
            // A detached fragment has no context; it gets an empty string instead of a crash.
            binding.tvMessageResponse.setFormatText(stringText ?: "")
        }
    }

    fun show(manager: FragmentManager, listener: () -> Unit) {
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(GoodReviewDialog::class.java.name) as? GoodReviewDialog)?.let {
                manager.remove(it)
            }
        }
        show(manager, GoodReviewDialog::class.java.name)
        // Storing the callback after show still works, because the transaction commits later and
        // no click can come before the view exists.
        this.dismissCallback = listener
    }

    companion object {
        fun newInstance(driverGoodReview: DriverGoodReview): GoodReviewDialog{
            val fragment = GoodReviewDialog()
            fragment.arguments = Bundle().apply {
                putParcelable("driver_food_review_argument",driverGoodReview)
            }
            return fragment
        }
    }

}
