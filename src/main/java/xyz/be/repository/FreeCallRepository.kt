/*
 * Declares two suspending room actions, each taking a room id and returning a Resource wrapping
 * BaseData.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.repository.utils.Resource

interface FreeCallRepository {
    suspend fun postReceivedCall(roomId: String) : Resource<BaseData>
    suspend fun pushEndCall(roomId: String) : Resource<BaseData>
}
