/*
 * Typed callback whose onEvent gets a Delivery4hInformation value from the caller.
 */
package xyz.be.common.base

import xyz.be.model.Delivery4hInformation

interface ChooseDelivery4hOrderListener : EventListener<Delivery4hInformation>
