/*
 * Binds EventListener to Unit, so events carry no payload data.
 */
package xyz.be.common.base

interface ActiveDriverListener : EventListener<Unit>
