package xyz.be.utils.exception

/**
 * 自定义异常
 */
open class BeException(message: String = "") : Exception(message)
