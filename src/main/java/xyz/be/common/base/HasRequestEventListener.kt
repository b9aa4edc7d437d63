/*
 * Named Boolean callback built on EventListener's single onEvent method.
 */
package xyz.be.common.base

interface HasRequestEventListener : EventListener<Boolean>
