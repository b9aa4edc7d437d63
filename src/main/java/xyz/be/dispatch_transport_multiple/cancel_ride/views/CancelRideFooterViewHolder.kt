/*
 * Holds the footer row, which receives the shared view model. CancelRideAdapter.onItemChecked
 * drives it to toggle the footer view together with the keyboard for the phone input.
 */
package xyz.be.dispatch_transport_multiple.cancel_ride.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import xyz.be.common.extension.beGoneIf
import xyz.be.common.extension.hideSoftKeyboard
import xyz.be.common.extension.showKeyboard
import xyz.be.dispatch_transport_multiple.cancel_ride.DispatchCancelRideViewModel
import xyz.be.dispatch_transport_multiple.databinding.ItemCancelRideFooterBinding

class CancelRideFooterViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
    val binding = ItemCancelRideFooterBinding.bind(parent)
    fun bindTo(mViewModel: DispatchCancelRideViewModel) {
        binding.viewModel = mViewModel
    }

    /**
     * When isHide is false the keyboard opens on edtInputPhoneNo; otherwise the keyboard is
     * dismissed from that field.
     */
    fun setHiddenFooter(isHide: Boolean) {
        binding.viewFooter.beGoneIf(isHide)
        if (!isHide) {
            showKeyboard(binding.edtInputPhoneNo.context, binding.edtInputPhoneNo)
        } else {
            binding.edtInputPhoneNo.hideSoftKeyboard()
        }
    }

}
