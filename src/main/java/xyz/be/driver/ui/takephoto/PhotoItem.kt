package xyz.be.driver.ui.takephoto

/**
 * The photos taken on the camera screens: the same item as the camera module's (a file, or none
 * for an empty slot).
 */
typealias PhotoItem = xyz.be.camera.domain.PhotoItem
