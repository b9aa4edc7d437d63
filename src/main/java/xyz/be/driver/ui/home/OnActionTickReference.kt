package xyz.be.driver.ui.home

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onActionTick taking one Int; invoke forwards it to the bound fragment.
 */
class OnActionTickReference(homeFragment: HomeFragment) :
    FunctionReferenceImpl(1, homeFragment, HomeFragment::class.java, "onActionTick", "onActionTick(I)V", 0),
    Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        (this.receiver as HomeFragment).onActionTick(p1)
    }
}
