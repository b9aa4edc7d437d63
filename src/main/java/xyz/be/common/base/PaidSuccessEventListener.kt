/*
 * Callback contract whose onEvent argument is a single Boolean value.
 */
package xyz.be.common.base

interface PaidSuccessEventListener : EventListener<Boolean>
