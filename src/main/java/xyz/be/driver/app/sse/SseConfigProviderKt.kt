/*
 * Names the encrypted preferences store that SseConfigProvider reads and writes.
 */
package xyz.be.driver.app.sse

const val encrypt_pref_sse_config = "sse_config_encrypt_pref"
