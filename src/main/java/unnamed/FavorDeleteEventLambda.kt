package unnamed

import xyz.be.common.base.AppEventCenter

/**
 * After a delete, tells the rest of the app that the favourite destinations changed.
 */
class FavorDeleteEventLambda : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        AppEventCenter.sendFavorDestinationUpdate()
    }

    companion object {
        @JvmField
        val INSTANCE = FavorDeleteEventLambda()
    }
}
