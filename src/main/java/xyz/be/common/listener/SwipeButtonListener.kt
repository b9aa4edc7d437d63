/*
 * Callbacks for the up and down actions of a swipe button.
 */
package xyz.be.common.listener

interface SwipeButtonListener {
  fun onActionUp()
  fun onActionDown()
}
