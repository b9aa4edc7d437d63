/*
 * Holds an active session's data, picking out the first header, action-button and location display
 * items by tag when built.
 */
package xyz.be.model.dynamic_service

data class ActiveStateData constructor(

    val sessionId: String,
    val engagementId: String,
    val referenceId: Int,
    val customerNote: String,
    val manualChooseDelivery: Boolean,
    val displayData: List<DisplayItems>?
) {


   /**
    * Null if displayData is null or no tag matches.
    */
   val itemHeader: DisplayItems? = displayData?.firstOrNull { it.tag == TripItemTag.TAG_HEADER.tag }

  val itemButton: DisplayItems? =  displayData?.firstOrNull { it.tag == TripItemTag.TAG_ACTION_BUTTON.tag }

  val itemLocation: DisplayItems? =    displayData?.firstOrNull { it.tag == TripItemTag.TAG_LOCATION.tag }
}
