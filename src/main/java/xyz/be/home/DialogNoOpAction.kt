/*
 * A dialog callback that ignores the dialog it receives and does nothing.
 */
package xyz.be.home

import android.app.Dialog
import kotlin.Unit
import kotlin.jvm.functions.Function1

object DialogNoOpAction : Function1<Dialog, Unit> {
    override fun invoke(dialog: Dialog) {}
}
