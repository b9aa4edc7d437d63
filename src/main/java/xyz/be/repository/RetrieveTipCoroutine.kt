/*
 * Requests tip data from the driver service and identifies the client by locale, device type and
 * app version code read from AppEnvironment.
 */
package xyz.be.repository

import xyz.be.common.utils.AppEnvironment
import xyz.be.remote.model.request.DriverClientInfoModel
import xyz.be.remote.model.request.UpdateTipRequest

internal suspend fun DriverRepositoryIml.retrieveTipCoroutine() =
    driverService
        .retrieveTip(
            UpdateTipRequest(
                clientInfo = DriverClientInfoModel(
                    locale = AppEnvironment.LOCALE,
                    deviceType = AppEnvironment.DEVICE_TYPE,
                    appVersion = AppEnvironment.APP_VERSION_CODE
                )
            )
        )
