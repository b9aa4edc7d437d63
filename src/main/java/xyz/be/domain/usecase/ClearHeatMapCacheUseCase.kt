/*
 * Clears the cache held by HeatMapCachedRepository; it returns nothing and reports no result.
 */
package xyz.be.domain.usecase

import xyz.be.repository.HeatMapCachedRepository

class ClearHeatMapCacheUseCase(
    private val dpCacheRepository: HeatMapCachedRepository
) {
    operator fun invoke() {
        dpCacheRepository.clear()
    }
}
