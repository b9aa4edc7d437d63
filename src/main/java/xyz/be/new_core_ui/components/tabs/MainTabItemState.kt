/*
 * The three states a main tab item can take: active, inactive, disabled.
 */
package xyz.be.new_core_ui.components.tabs

enum class MainTabItemState {
    ACTIVE,
    INACTIVE,
    DISABLE
}
