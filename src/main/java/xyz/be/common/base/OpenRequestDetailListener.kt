package xyz.be.common.base

/**
 * Int payload; the sender decides what the number identifies.
 */
interface OpenRequestDetailListener : EventListener<Int>
