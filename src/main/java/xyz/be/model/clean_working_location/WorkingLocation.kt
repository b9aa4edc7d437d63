/*
 * Pairs a numeric location id with its display name, with no behavior.
 */
package xyz.be.model.clean_working_location

class WorkingLocation(
    val locationId: Int,
    val locationName: String
)
