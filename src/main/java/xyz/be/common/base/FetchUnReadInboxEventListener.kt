/*
 * Specializes EventListener to Boolean, so each event carries one flag.
 */
package xyz.be.common.base

interface FetchUnReadInboxEventListener : EventListener<Boolean>
