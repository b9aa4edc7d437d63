/*
 * Specializes EventListener so onEvent delivers a single String payload to implementers.
 */
package xyz.be.common.base

interface BeFarActualWaitingTimeEventListener : EventListener<String>
