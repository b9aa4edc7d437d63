/*
 * Plain holder of one keyed detail with its icon, label and value.
 */
package xyz.be.model.dynamic_service

class AdditionalDetails constructor(

    val key: String,
    val icon: String,
    val label: String,
    val value: String
)
