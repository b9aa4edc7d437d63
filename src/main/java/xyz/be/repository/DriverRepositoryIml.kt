/*
 * Carries out driver account requests through the shared nesting. apiServiceHandler.callSync runs
 * the request synchronously, a mapping extension converts the reply, and resultResolver.resolve
 * wraps the outcome in a Result. The app check uses its own mapper, mapToAppCheckResult; both
 * updates map to BaseData; tip retrieval maps to TipData.
 */
package xyz.be.repository

import xyz.be.model.AppCheckResult
import xyz.be.model.BaseData
import xyz.be.model.TipData
import xyz.be.model.TipStatus
import xyz.be.remote.DriverService
import xyz.be.repository.mapping.mapToAppCheckResult
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

class DriverRepositoryIml(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val driverService: DriverService
) : DriverRepository {
    override fun checkDriverApp(
        items: Map<String, Boolean>,
        latitude: Double,
        longitude: Double
    ): Result<AppCheckResult> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                // checkDriverAppCoroutine takes latitude and longitude before items, the reverse
                // of checkDriverApp's parameter order, so the arguments are reordered here.
                checkDriverAppCoroutine(
                    latitude,
                    longitude,
                    items
                )
            }.mapToAppCheckResult()
        }
    }

    override fun updateReferralLink(link: String): Result<BaseData> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                UpdateReferralLinkLambda(this, link)()
            }.mapToBaseData()
        }
    }

    override fun updateTips(statuses: List<TipStatus>): Result<BaseData> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                UpdateTipLambda(
                    statuses,
                    this
                )()
            }.mapToBaseData()
        }
    }

    override fun retrieveTips(): Result<TipData> {
        return resultResolver.resolve {
            apiServiceHandler.callSync {
                // retrieveTipCoroutine takes no arguments.
                retrieveTipCoroutine()
            }.mapToDomain()
        }
    }
}
