package xyz.be.repository

import xyz.be.remote.model.request.ForceUpdateAppRequest

suspend fun forceUpdateAppLambda(
    autosRepository: AutosRepositoryImpl
): BaseResponseModel<ForceUpdateAppResponse>? {
    // The version sent is a fixed string, so it changes only when edited here.
    val request = ForceUpdateAppRequest(clientVersion = "2.1.53")
    return autosRepository.autosService.checkForceUpdateApp(request)
}
