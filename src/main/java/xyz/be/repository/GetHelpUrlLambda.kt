/*
 * Fetches the help URL for a help type and the user's phone country code.
 */
package xyz.be.repository

import xyz.be.remote.model.request.GetHelpUrlRequest

suspend fun GetHelpUrlLambda(helpType: Int, autosRepository: AutosRepositoryImpl): String {
  val phoneNumber = autosRepository.userConfig.phoneCountryCode
  // A null data field becomes an empty String, so the result is never null.
  return autosRepository.autosService.getHelpUrl(GetHelpUrlRequest(helpType, phoneNumber)).data
    ?: ""
}
