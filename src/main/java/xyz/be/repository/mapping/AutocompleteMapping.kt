/*
 * Turns an autocomplete response into a mutable list of destination displays, one for each
 * prediction.
 */
package xyz.be.repository.mapping

import xyz.be.model.DestinationDisplay
import xyz.be.remote.model.entity.AutocompleteEntity

/**
 * Transforms a [AutocompleteEntity] object to a list of [DestinationDisplay] domain objects.
 */
fun AutocompleteEntity.mapToDomain(): MutableList<DestinationDisplay> {

    val destinations = mutableListOf<DestinationDisplay>()
    // The order and count follow the predictions; a missing title or description becomes an empty
    // string, and placeId passes through unchanged.
    this.predictions.forEach { item ->
        destinations.add(
            DestinationDisplay(
                name = item.structuredFormatting?.title.orEmpty(),
                address = item.description.orEmpty(),
                placeId = item.placeId
            )
        )
    }
    return destinations
}
