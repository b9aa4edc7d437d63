package xyz.be.repository

import xyz.be.dao.UserDao
import xyz.be.model.BaseData
import xyz.be.model.Data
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
        // Token lookup order is in-memory Data first, then shared preferences, then the stored
        // user; the result may still be null here.
        val accessToken = Data.accessToken ?: commonSharedPref.getAccessToken() ?: userDao.getUser()?.accessToken
        // The received-call notice reuses EndCallRequest, so both endpoints take the same request
        // body.
        val request = EndCallRequest(accessToken, roomId)
        return object : NetworkResourceCoroutine<BaseData, BaseEntity>() {
            override suspend fun createCall(): BaseEntity {
                return freeCallService.postReceivedCall(request)
            }

            override suspend fun processResponse(response: BaseEntity): BaseData {
                return mapToBaseData(response)
            }

        }.buildResult()

    }

    override suspend fun pushEndCall(roomId: String): Resource<BaseData> {
        // Same token fallback as postReceivedCall; unlike RequestHelper, a token found here is not
        // cached back into Data.
        val accessToken = Data.accessToken ?: commonSharedPref.getAccessToken() ?: userDao.getUser()?.accessToken
        val request = EndCallRequest(accessToken, roomId)
        return object : NetworkResourceCoroutine<BaseData, BaseEntity>() {
            override suspend fun createCall(): BaseEntity {
                return freeCallService.pushEndCall(request)
            }

            override suspend fun processResponse(response: BaseEntity): BaseData {
                return mapToBaseData(response)
            }

        }.buildResult()
    }
}
