/*
 * Looks up a customer's location, sending customerId in the request's engagementId field.
 */
package xyz.be.repository

import xyz.be.remote.model.request.FetchCustomerLocationRequest

internal suspend fun AutosRepositoryImpl.fetchCustomerLocationCoroutine(customerId: Int) =
    autosService.fetchCustomerLocation(
        FetchCustomerLocationRequest(engagementId = customerId)
    )
