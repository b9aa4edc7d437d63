/*
 * onEvent receives a List of String values as one payload.
 */
package xyz.be.common.base

interface TakenPhotoCallbackListener : EventListener<List<String>>
