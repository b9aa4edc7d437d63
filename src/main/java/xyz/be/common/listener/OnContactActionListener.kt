/*
 * Callbacks for three contact actions: chat, free call and regular call.
 */
package xyz.be.common.listener

interface OnContactActionListener {
  fun onChat()
  fun onFreeCall()
  fun onCall()
}
