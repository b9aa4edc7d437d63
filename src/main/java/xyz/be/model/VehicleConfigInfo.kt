/*
 * Mutable holder of four text fields: title, info, information title and text.
 */
package xyz.be.model

data class VehicleConfigInfo(
    var title: String,
    var info: String,
    var informationTitle: String,
    var informationText: String
)
