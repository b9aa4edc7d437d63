/*
 * Ended-engagement record with three required integer fields and no defaults.
 */
package xyz.be.repository.entity

data class EndedEngagementEntity(
    val engagementId : Int,
    val driverId : Int,
    val status : Int
)
