/*
 * Key selector that ignores the index and returns the reason's id.
 */
package xyz.be.driver.ui.fail_delivery

import xyz.be.model.Reason

internal val ReasonIdLambda: (Int, Reason) -> Any = { _, item: Reason -> item.id }
