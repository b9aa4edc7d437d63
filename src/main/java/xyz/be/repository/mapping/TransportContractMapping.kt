/*
 * Maps a transport contract entity to its model, with flag defaulting to 0 and the text fields to
 * empty strings.
 */
package xyz.be.repository.mapping

import xyz.be.model.TransportContractInfo
import xyz.be.remote.model.entity.TransportContractEntity

fun TransportContractEntity.mapToContract() = TransportContractInfo(
    flag = this.flag ?: 0,
    message = this.message.orEmpty(),
    htmlContract = this.htmlContract.orEmpty()
)
