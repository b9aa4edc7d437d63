/*
 * Base for plain fragments that connects the subclass's view model loading, error and snackbar
 * state to the shared UI helpers.
 */
package xyz.be.common.base

import android.os.Bundle

import androidx.fragment.app.Fragment

import xyz.be.common.extension.setupErrorDialog
import xyz.be.common.extension.setupLoadingDialog
import xyz.be.common.extension.setupSnackbar

abstract class BaseFragment : Fragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The subclass's viewModel is read right after this call, so it must be available before
        // the activity is created.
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
