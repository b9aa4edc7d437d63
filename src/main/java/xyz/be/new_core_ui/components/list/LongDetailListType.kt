/*
 * Six variants a long-detail list row can take; NORMAL is the state default.
 */
package xyz.be.new_core_ui.components.list

enum class LongDetailListType {
    NORMAL,
    NORMAL_ACTION,
    PROPERTY,
    PROPERTY_ACTION,
    NO_IMAGE,
    TOGGLE
}
