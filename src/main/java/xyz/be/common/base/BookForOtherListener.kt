/*
 * Specializes EventListener so each event carries one CustomerInformation value.
 */
package xyz.be.common.base

import xyz.be.model.CustomerInformation

interface BookForOtherListener : EventListener<CustomerInformation>
