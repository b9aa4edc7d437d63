/*
 * Ignores the clicked view and passes the captured contract to the holder's onClick on each call.
 */
package unnamed

import android.view.View
import xyz.be.driver.ui.account.ContractViewHolder
import xyz.be.model.DriverContract

class ContractClickListener(
    val holder: ContractViewHolder,
    val contract: DriverContract,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClick(contract)
    }
}
