package xyz.be.common.utils

import android.content.Context
import androidx.fragment.app.FragmentManager
import xyz.be.common.R
import xyz.be.common.widget.ConfirmationDialogFragment

object BeDialogUtils {
    /**
     * A notice with only a message and an OK button that closes it.
     */
    fun showSubTitleDialog(context: Context, fragmentManager: FragmentManager, subTitle: String) {
        val dialog = ConfirmationDialogFragment()
        dialog.setMessage(subTitle)
            .setPositiveText(context.getString(R.string.ok))
            .setPositiveClick { dialog.dismiss() }
            .show(fragmentManager, ConfirmationDialogFragment::class.java.name)
    }
}
