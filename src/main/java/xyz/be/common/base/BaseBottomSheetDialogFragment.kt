/*
 * Base for bottom sheet dialogs that connects the subclass's view model loading, error and
 * snackbar state to the shared UI helpers once the host activity exists.
 */
package xyz.be.common.base

import android.os.Bundle

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import xyz.be.common.extension.setupErrorDialog
import xyz.be.common.extension.setupLoadingDialog
import xyz.be.common.extension.setupSnackbar

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The subclass's viewModel is read here, so it must already be available at this point.
        super.onActivityCreated(savedInstanceState)
        setupLoadingDialog(this, viewModel.dialogLoading)
        setupErrorDialog(this, viewModel.dialogError)
        setupSnackbar(this, viewModel.snackBarError, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract val viewModel: BaseViewModel
}
