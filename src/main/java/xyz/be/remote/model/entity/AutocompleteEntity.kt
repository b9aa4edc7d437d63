/*
 * Holds autocomplete predictions. With no SerializedName, Gson reads the JSON key predictions.
 */
package xyz.be.remote.model.entity

data class AutocompleteEntity(
    val predictions: List<Prediction>
) : BaseEntity()
