/*
 * Base for activities that wires the view model's loading, error-dialog and snackbar streams to
 * this screen once, during onCreate, through shared extension helpers.
 */
package xyz.be.common.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import xyz.be.common.extension.setupErrorDialog
import xyz.be.common.extension.setupLoadingDialog
import xyz.be.common.extension.setupSnackbar

abstract class BaseActivity : AppCompatActivity() {

    abstract val viewModel: BaseViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so viewModel must be readable by then.
        setupLoadingDialog(this, viewModel.dialogLoading)
        setupErrorDialog(this, viewModel.dialogError)
        setupSnackbar(this, viewModel.snackBarError, 0)
    }

}
