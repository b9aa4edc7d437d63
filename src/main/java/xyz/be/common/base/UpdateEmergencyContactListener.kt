/*
 * Specializes EventListener to String, so each event carries one text value.
 */
package xyz.be.common.base

interface UpdateEmergencyContactListener : EventListener<String>
