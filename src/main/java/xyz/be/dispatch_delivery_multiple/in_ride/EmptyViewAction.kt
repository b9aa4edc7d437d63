/*
 * Provides a shared one-argument view action that does nothing when invoked.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.view.View
import kotlin.jvm.internal.Lambda

class EmptyViewAction : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {

    }

    companion object {
        val instance = EmptyViewAction()
    }
}
