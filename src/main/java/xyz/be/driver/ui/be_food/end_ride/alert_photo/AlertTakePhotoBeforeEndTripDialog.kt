/*
 * Shows a warning dialog whose two callbacks come from newInstance, and keeps the check box state
 * in a public field for others to read. Close and continue go to handlers that are given the
 * dialog itself. Take photo is handled here: it dismisses first and then calls onAddPhotos.
 */
package xyz.be.driver.ui.be_food.end_ride.alert_photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import unnamed.AlertDismissClickListener
import unnamed.AlertTakePhotoConfirmClick
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.driver.databinding.DialogAlertEndTripWithoutImagesBinding
import xyz.be.share.FoodSharedPref

/**
 * Warns that the food order is being delivered without photos. Continue goes on with the delivery,
 * take photo goes back to the photos; the check box stops the warning for the next deliveries.
 */
class AlertTakePhotoBeforeEndTripDialog : SharedDialogFragment() {
    val foodSharedPref by inject<FoodSharedPref>()
    var onContinueDelivered: OnButtonClick? = null
    /**
     * Only newInstance sets this. A dialog that the fragment manager recreates has neither
     * callback, which is why it is checked at tap time.
     */
    private lateinit var onAddPhotos: OnButtonClick
    /**
     * Follows the check box. It starts false and is not saved, so it resets when the dialog is
     * recreated.
     */
    var notShowNextTime = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogAlertEndTripWithoutImagesBinding.inflate(inflater, container, false)
        binding.btnCloseDialog.setSafeOnClickListener(onSafeClick = AlertDismissClickListener(this))
        binding.checkBox.setOnCheckedChangeListener { _, isChecked -> notShowNextTime = isChecked }
        binding.btnContinueDelivery.setSafeOnClickListener(onSafeClick = AlertTakePhotoConfirmClick(this))
        binding.btnTakePhoto.setSafeOnClickListener {
            dismiss()
            // Without this check, a tap on a recreated dialog would throw
            // UninitializedPropertyAccessException.
            if (::onAddPhotos.isInitialized) onAddPhotos.onClick()
        }
        return binding.root
    }

    /**
     * Does nothing when there is no dialog or it is hidden. It allows state loss, so it can run
     * after the state is saved without throwing IllegalStateException.
     */
    fun safeDismiss() {
        dialog?.apply {
            if (isShowing) dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(
            onContinueDelivered: OnButtonClick,
            onAddPhotos: OnButtonClick
        ) = AlertTakePhotoBeforeEndTripDialog().also {
            it.onContinueDelivered = onContinueDelivered
            it.onAddPhotos = onAddPhotos
        }
    }
}
