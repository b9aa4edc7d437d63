package xyz.be.driver.ui

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Invoking this casts the receiver to MainActivity; any other receiver throws ClassCastException.
 */
internal class ActionTickReference(receiver: Any?) : FunctionReferenceImpl(
        1,
        receiver,
        MainActivity::class.java,
        "onActionTick",
        "onActionTick(I)V",
        0
), (Int) -> Unit {
    override fun invoke(p1: Int) {
        (receiver as MainActivity).onActionTick(p1)
    }
}
