/*
 * Sends a version-two arrival mark for a drop-off through autosService, packing the captured
 * values into a MarkArrivedRequest by position.
 */
package xyz.be.repository

import xyz.be.remote.model.request.MarkArrivedRequest

internal class MarkArrivedV2Lambda(
    private val dropOffId: Int,
    private val latitude: Double,
    private val type: Int,
    private val note: String,
    private val reason: String,
    private val status: Int,
    private val repository: AutosRepositoryImpl,
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        // latitude is sent as its Double string, so 10.5 becomes "10.5".
        return repository.autosService.markArrivedV2(MarkArrivedRequest(dropOffId, latitude.toString(), type, note, reason, status))
    }
}
