/*
 * Sends free-call room events to FreeCallService and wraps each reply as a Resource. Both methods
 * build an EndCallRequest from the room id, then give a one-off NetworkResourceCoroutine a
 * createCall that sends the request and a processResponse that maps the BaseEntity reply to
 * BaseData; buildResult yields the returned Resource.
 */
package xyz.be.repository

import xyz.be.dao.UserDao
import xyz.be.model.BaseData
import xyz.be.remote.FreeCallService
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.request.EndCallRequest
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.utils.NetworkResourceCoroutine
import xyz.be.repository.utils.Resource
import xyz.be.share.CommonSharedPref

class FreeCallRepositoryIml(
    private val freeCallService: FreeCallService,
    private val userDao: UserDao,
    private val commonSharedPref: CommonSharedPref
) : FreeCallRepository {
    override suspend fun postReceivedCall(roomId: String): Resource<BaseData> {
        // The received-call notice reuses EndCallRequest, so both endpoints take the same request
        // body; the access token travels in the client info every request carries.
        val request = EndCallRequest(roomId)
        // A fresh anonymous subclass is built on each call, so the captured request is never
        // shared between invocations.
        return object : NetworkResourceCoroutine<BaseData, BaseEntity>() {
            override suspend fun createCall(): BaseEntity {
                return freeCallService.postReceivedCall(request)
            }

            override suspend fun processResponse(response: BaseEntity): BaseData {
                return response.mapToBaseData()
            }

        }.buildResult()

    }

    override suspend fun pushEndCall(roomId: String): Resource<BaseData> {
        val request = EndCallRequest(roomId)
        return object : NetworkResourceCoroutine<BaseData, BaseEntity>() {
            override suspend fun createCall(): BaseEntity {
                // Same request shape as postReceivedCall; only the service endpoint differs.
                return freeCallService.pushEndCall(request)
            }

            override suspend fun processResponse(response: BaseEntity): BaseData {
                return response.mapToBaseData()
            }

        }.buildResult()
    }
}
