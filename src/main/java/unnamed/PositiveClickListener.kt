package unnamed

import android.content.DialogInterface

/**
 * A click listener that invokes a simple zero-arg callback when the positive button is clicked.
 */
class PositiveClickListener(
    val handler: () -> Unit,
) : DialogInterface.OnClickListener {
    /**
     * Neither dialog nor which is checked, so any button this is attached to runs the handler.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler()
    }
}
