package xyz.be.driver.ui.dispatch.delivery_smart_logistic

import xyz.be.model.Delivery4hInformation

// Item key: the engagement id, or 0 when it is missing
private object EngagementIdSelector : (Int, Delivery4hInformation) -> Int {
  /**
   * The index is ignored, so items without an engagement id share key 0.
   */
  override fun invoke(index: Int, item: Delivery4hInformation): Int {
    return item.engagementId ?: 0
  }
}
