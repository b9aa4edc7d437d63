/*
 * Specializes EventListener so each event carries one picked ContactBean value.
 */
package xyz.be.common.base

import xyz.be.model.emergency.ContactBean

interface PickingEmergencyContactListener : EventListener<ContactBean>
