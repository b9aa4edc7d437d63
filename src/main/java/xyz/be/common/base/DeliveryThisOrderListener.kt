/*
 * Callback contract delivering a DropOffInformation object through the inherited onEvent method.
 */
package xyz.be.common.base

import xyz.be.model.DropOffInformation

interface DeliveryThisOrderListener : EventListener<DropOffInformation>
