/*
 * Forwards an item-check index to DeleteAccountFragment.onItemChecked, holding the receiver as Any
 * and casting it on every call.
 */
package unnamed

import xyz.be.driver.ui.account.DeleteAccountFragment

class ItemCheckedRef : Function1<Int, Unit> {
    val receiver: Any

    constructor(receiver: Any) : super() {
        this.receiver = receiver
    }

    override fun invoke(intValue: Int) {
        (receiver as DeleteAccountFragment).onItemChecked(intValue)
    }
}
