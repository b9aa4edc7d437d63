package xyz.be.model

/**
 * A BeNow rider was matched with the driver: the event that ends the BeNow guideline screen.
 */
class BeNowMatchingInfo
