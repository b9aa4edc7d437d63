/*
 * Fun interface over Int events, so a lambda can implement it.
 */
package xyz.be.common.base

fun interface OpenRequestDetailListener : EventListener<Int>
