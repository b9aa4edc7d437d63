/*
 * Fetches campaigns, authenticating with the access token from repository.sessionInfo.
 */
package xyz.be.repository

suspend fun retrieveCampaignsCall(repository: SamplingRepositoryIml) =
    repository.samplingServices.retrieveCampaign(repository.sessionInfo.accessToken)
