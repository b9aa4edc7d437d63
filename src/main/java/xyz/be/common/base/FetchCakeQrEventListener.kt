/*
 * EventListener fixed to Boolean; each onEvent call passes one flag.
 */
package xyz.be.common.base

interface FetchCakeQrEventListener : EventListener<Boolean>
