/*
 * Builds the auto-accept model from its entity; enable holds only when the raw value is exactly 1.
 */
package xyz.be.repository.mapping

import xyz.be.model.AutoAcceptModel
import xyz.be.remote.model.entity.AutoAcceptRideEntity

fun AutoAcceptRideEntity.mapToAutoAcceptModel() = AutoAcceptModel(
    flag = flag ?: 0,
    message = message.orEmpty(),
    enable = enable == 1
)
