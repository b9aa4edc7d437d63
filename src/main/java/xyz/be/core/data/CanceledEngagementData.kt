/*
 * Engagement update for a cancellation, wrapping the customer information it came from.
 */
package xyz.be.core.data

import xyz.be.model.CustomerInformation

class CanceledEngagementData(customerData: CustomerInformation) : UpdateEngagementData(customerData)
