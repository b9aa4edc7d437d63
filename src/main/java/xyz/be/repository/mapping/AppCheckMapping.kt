/*
 * Converts app-check response entities into domain results, and the result mapper passes each data
 * item through the item mapper.
 */
package xyz.be.repository.mapping

import xyz.be.model.AppCheckItem
import xyz.be.model.AppCheckResult
import xyz.be.remote.model.entity.AppCheckEntity
import xyz.be.remote.model.entity.ItemCheckEntity

/**
 * Transform [xyz.be.remote.model.entity.ItemCheckEntity] object to [AppCheckItem]
 */
fun ItemCheckEntity.mapToAppCheckInfo(): AppCheckItem {
    return AppCheckItem(
        id,
        key,
        value,
        successMessage,
        failedMessage,
        description
    )
}

/**
 * Transform [xyz.be.remote.model.entity.AppCheckEntity] object to [AppCheckResult]
 */
fun AppCheckEntity?.mapToAppCheckResult(): AppCheckResult {
    // A null entity or null data still produces a result, with an empty checking id and an empty
    // item list.
    return AppCheckResult(
        this?.checkingId.orEmpty(),
        this?.data?.map { it.mapToAppCheckInfo() } ?: emptyList()
    )
}
