/*
 * Passes the given image id to autosService's face recognition report call.
 */
package xyz.be.repository

suspend fun AutosRepositoryImpl.faceRecognizeLambda(
    imageId: String,
) = autosService.reportFaceRecognize(imageId)
