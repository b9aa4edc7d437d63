/*
 * Specializes EventListener so onEvent receives an EnableAccountModel instance.
 */
package xyz.be.common.base

import xyz.be.model.EnableAccountModel

interface StartFaceDetectionEventListener : EventListener<EnableAccountModel>
