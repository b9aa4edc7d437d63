/*
 * Unit-typed listener, so calling onEvent signals without carrying data.
 */
package xyz.be.common.base

interface UserLogoutEventListener : EventListener<Unit>
