/*
 * Typed callback; onEvent receives a MessageRideInfo value from the caller.
 */
package xyz.be.common.base

import xyz.be.model.MessageRideInfo

interface ShowMessageEventListener : EventListener<MessageRideInfo>
