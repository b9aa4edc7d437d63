/*
 * Specializes the generic callback so onEvent receives a FaceRecognize object.
 */
package xyz.be.common.base

import xyz.be.model.FaceRecognize

interface FaceDetectionEventListener : EventListener<FaceRecognize>
