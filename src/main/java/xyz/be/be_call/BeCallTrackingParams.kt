/*
 * Parameter keys for tracking maps; each constant's name is the key string.
 */
package xyz.be.be_call

enum class BeCallTrackingParams {
    component_id,
    screen_name,
    screen,
    freecall_available,
    service,
    source,
    item_id,
    engagement_id,
    session_id
}
