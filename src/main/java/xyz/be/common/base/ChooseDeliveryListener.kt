/*
 * Specializes EventListener so each event carries the chosen SharePoint value.
 */
package xyz.be.common.base

import xyz.be.model.dynamic_service.SharePoint

interface ChooseDeliveryListener : EventListener<SharePoint>
