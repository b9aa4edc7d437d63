/*
 * Gives EventListener a String payload under its own distinct interface name.
 */
package xyz.be.common.base

interface AcceptRequestErrorListener : EventListener<String>
