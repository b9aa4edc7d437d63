/*
 * When invoked, reports tip read states to driverService.updateTip. The request also carries
 * client info read from AppEnvironment: the locale, device type and app version code.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.model.TipStatus
import xyz.be.remote.model.request.DriverClientInfoModel
import xyz.be.remote.model.request.UpdateTipRequest

class UpdateTipLambda(
    val tipStatuses: List<TipStatus>,
    val repository: DriverRepositoryIml,
) {
    suspend operator fun invoke () = repository.driverService.updateTip(
        UpdateTipRequest(
            clientInfo = DriverClientInfoModel(
                locale = AppEnvironment.LOCALE,
                deviceType = AppEnvironment.DEVICE_TYPE,
                appVersion = AppEnvironment.APP_VERSION_CODE,
            ),
            tipStatus = tipStatuses.map { tip ->
                xyz.be.remote.model.request.TipStatus(tipId = tip.tipId, read = tip.read)
            }.toMutableList()
        )
    )
}
