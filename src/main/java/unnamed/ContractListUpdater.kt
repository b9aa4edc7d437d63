/*
 * A callback that receives a list of driver contracts and passes them to the activity's contract
 * adapter as an array.
 */
package unnamed

import xyz.be.driver.ui.account.ContractListActivity
import xyz.be.model.DriverContract

class ContractListUpdater(val activity: ContractListActivity) : (List<DriverContract>) -> Unit {
  override fun invoke(contracts: List<DriverContract>) {
    activity.contractAdapter.setData(contracts.toTypedArray())
  }
}
