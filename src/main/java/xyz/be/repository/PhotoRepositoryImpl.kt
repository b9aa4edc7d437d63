/*
 * Carries out photo uploads and token retrieval through call objects run by
 * apiServiceHandler.callSync, each given this repository so it can reach its services. The
 * resolver turns any thrown failure into a failed Result.
 */
package xyz.be.repository

import java.io.File

import xyz.be.core.user.SessionInfo
import xyz.be.remote.GatewayServices
import xyz.be.remote.PhotoServices
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class PhotoRepositoryImpl(
    internal val sessionInfo: SessionInfo,
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val gatewayServices: GatewayServices,
    internal val photoServices: PhotoServices
) : PhotoRepository {

    override fun uploadPhoto(token: String, service: String, files: List<File>) = resultResolver.resolve {
        // The upload call object takes the token, service name and files, and only the urls list
        // of its response is used.
        val urlObjects = apiServiceHandler.callSync { UploadPhotoCall(this, token, service, files)() }.urls
        val responseList: MutableList<String> = ArrayList(urlObjects.size)
        for (urlObject in urlObjects) {
            // Only the original URL of each uploaded item is kept, in response order.
            responseList.add(urlObject.urls.original)
        }
        responseList
    }

    override fun retrieveExternalToken() = resultResolver.resolve {
        val externalToken = apiServiceHandler.callSync { RetrieveExternalTokenCall(this)() }
        // The pair is ordered (token, clientId).
        Pair(externalToken.token, externalToken.clientId)
    }
}
