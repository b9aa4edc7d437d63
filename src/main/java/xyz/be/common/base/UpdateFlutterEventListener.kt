/*
 * String-carrying listener; implement onEvent to handle each text payload.
 */
package xyz.be.common.base

interface UpdateFlutterEventListener : EventListener<String>
