package xyz.be.core.data

/**
 * Base class for engagement data communications
 */
open class EngagementData
