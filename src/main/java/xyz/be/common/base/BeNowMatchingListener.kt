/*
 * Binds the shared EventListener type to BeNowMatchingInfo payloads, adding nothing.
 */
package xyz.be.common.base

import xyz.be.model.BeNowMatchingInfo

interface BeNowMatchingListener : EventListener<BeNowMatchingInfo>
