/*
 * Narrows EventListener to callbacks receiving a CashCollectingInformation object via onEvent.
 */
package xyz.be.common.base

import xyz.be.model.CashCollectingInformation

interface CashCollectingEventListener : EventListener<CashCollectingInformation>
