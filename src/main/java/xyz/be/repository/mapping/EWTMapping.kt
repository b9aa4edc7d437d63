/*
 * Builds EWT information from its entity. A missing flag means disabled, a missing refresh
 * interval means 0L, and missing text becomes empty.
 */
package xyz.be.repository.mapping

import xyz.be.model.EWTInformation
import xyz.be.remote.model.entity.dp.EWTEntity

fun EWTEntity.mapToInEWT() = EWTInformation(
    isEnable = isEnable ?: false,
    intervalRefresh = intervalRefresh ?: 0L,
    driverEwt = this.driverEwt.orEmpty(),
    note = this.note.orEmpty(),
    noteHighlight = this.noteHighlight.orEmpty()
)
