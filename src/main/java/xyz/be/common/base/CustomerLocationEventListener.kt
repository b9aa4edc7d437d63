/*
 * Typed listener whose onEvent receives a RedDotInformation instance from its sender.
 */
package xyz.be.common.base

import xyz.be.model.RedDotInformation

interface CustomerLocationEventListener : EventListener<RedDotInformation>
