/*
 * One shared route point with contact details, optional location and service details, matched to a
 * sub-trip by session id.
 */
package xyz.be.model.dynamic_service

class SharePoint
(
  val referenceId: Int = 0,
  val sessionId: String,
  val marker: String,
  val label: String,
  val icon: String,
  val type: PointType,
  val status: Int,
  val inProgress: Boolean,
  val completed: Boolean,
  val contactDetail: ContactDetail,
  val locationDetail: LocationDetail? = null,
  val serviceDetail: ServiceDetail? = null,
  val listAdditionalDetails: List<AdditionalDetails>
) {
  // Returns the first sub-trip whose sessionId equals this point's, or null for an empty list or
  // no match.
  fun getSubTripDetail(subTrips: List<SubTripDetail>): SubTripDetail? {
    if (subTrips.isEmpty()) return null
    subTrips.forEach {
      if (it.sessionId == sessionId) return it
    }
    return null
  }
}
