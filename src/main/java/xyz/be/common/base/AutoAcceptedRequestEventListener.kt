/*
 * Listener type notified by sendAutoAcceptedRequest with a CustomerInformation payload.
 */
package xyz.be.common.base

import xyz.be.model.CustomerInformation

interface AutoAcceptedRequestEventListener : EventListener<CustomerInformation>
