package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.model.TipStatus
import xyz.be.remote.model.request.DriverClientInfoModel
import xyz.be.remote.model.request.UpdateTipRequest

class UpdateTipLambda(
    val tipStatuses: List<TipStatus>,
    val repository: DriverRepositoryIml,
) {
    /**
     * Client locale, device type and version code are read from AppEnvironment each time invoke
     * runs.
     */
    suspend operator fun invoke () = repository.driverService.updateTip(
        UpdateTipRequest(
            driverClient = DriverClientInfoModel(
                appLocale = AppEnvironment.LOCALE,
                client = AppEnvironment.DEVICE_TYPE,
                version = AppEnvironment.APP_VERSION_CODE,
            ),
            statuses = tipStatuses.map { tip ->
                xyz.be.remote.model.request.TipStatus(seenId = tip.tipId, status = tip.read)
            }.toMutableList()
        )
    )
}
