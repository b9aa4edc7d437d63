package xyz.be.model

/**
 * One campaign of the inbox; campaign is null when the campaign is gone.
 */
data class DriverInboxDetail(val driverInboxKey: DriverInboxKey?)

data class DriverInboxKey(val campaign: InboxItem?)
