package xyz.be.common.widget.base

import androidx.fragment.app.DialogFragment

open class SharedDialogFragment : DialogFragment() {

    // Dismisses only an added dialog, without the state-loss error once the state is saved.
    fun dismissSafely() {
        if (!isAdded) return
        if (isStateSaved) dismissAllowingStateLoss() else dismiss()
    }
}
