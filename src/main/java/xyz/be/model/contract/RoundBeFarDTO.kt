/*
 * Mutable record of outbound and return addresses with their names, waiting times and a step
 * value.
 */
package xyz.be.model.contract

/**
 * Only the two waiting times may be null; the actual one is a Double.
 */
data class RoundBeFarDTO (
    var going_forth_drop_address_name: String,
    var going_forth_drop_address: String,
    var going_back_pickup_address: String,
    var going_back_pickup_address_name: String,
    var pickup_address: String,
    var pickup_address_name: String,
    var drop_address: String,
    var drop_address_name: String,
    var waiting_time: Long?,
    var actual_waiting_time: Double?,
    var step: Int
)
