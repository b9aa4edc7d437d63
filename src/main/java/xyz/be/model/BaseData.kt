/*
 * Open base holding a flag (default 0), a message and a mutable nullable delivery id.
 */
package xyz.be.model

open class BaseData(val flag: Int = 0, val message: String = "", var deliveryId : Int? = null)
