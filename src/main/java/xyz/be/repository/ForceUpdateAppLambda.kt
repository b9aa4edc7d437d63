package xyz.be.repository

import xyz.be.common.AppEnvironment
import xyz.be.remote.model.request.ForceUpdateAppRequest

suspend fun forceUpdateAppLambda(
    autosRepository: AutosRepositoryImpl
): BaseResponseModel<ForceUpdateAppResponse>? {
    // The version sent is the running app's, as checkForceUpdateApp sends it.
    val request = ForceUpdateAppRequest(clientVersion = AppEnvironment.APP_VERSION_NAME)
    return autosRepository.autosService.checkForceUpdateApp(request)
}
