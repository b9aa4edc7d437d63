/*
 * Dialog-fragment counterpart of the base activity: connects the view model's loading,
 * error-dialog and snackbar streams through the same extension helpers.
 */
package xyz.be.common.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import xyz.be.common.extension.setupErrorDialog
import xyz.be.common.extension.setupLoadingDialog
import xyz.be.common.extension.setupSnackbar

abstract class BaseDialogFragment : DialogFragment() {

    abstract val viewModel: BaseViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Done in onActivityCreated, after super, so the host activity already exists when the
        // helpers run.
        setupLoadingDialog(this, viewModel.dialogLoading)
        setupErrorDialog(this, viewModel.dialogError)
        setupSnackbar(this, viewModel.snackBarError, 0)
    }

}
