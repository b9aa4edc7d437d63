/*
 * Lists item modification states, each paired with a fixed integer code.
 */
package xyz.be.model.food

enum class ModifyStatus(val value: Int) {

    DEFAULT_ITEM(0),

    OUT_OF_STOCK_ITEM(1),

    MODIFIED_ITEM(2),

    NEW_ITEM(3)
}
