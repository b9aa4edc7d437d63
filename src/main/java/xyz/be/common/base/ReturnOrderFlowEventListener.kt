/*
 * Delivers a PreTip instance to implementers through the inherited onEvent.
 */
package xyz.be.common.base

import xyz.be.model.PreTip

interface ReturnOrderFlowEventListener : EventListener<PreTip>
