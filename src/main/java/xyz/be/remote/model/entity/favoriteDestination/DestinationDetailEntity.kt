/*
 * Response type extending BaseEntity that holds one result value.
 */
package xyz.be.remote.model.entity.favoriteDestination

import xyz.be.remote.model.entity.BaseEntity

data class DestinationDetailEntity(
    val result: Result
) : BaseEntity()
