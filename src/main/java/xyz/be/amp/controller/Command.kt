/*
 * Holds one command: numeric type, two text lines, colour string and mutable progress flag.
 */
package xyz.be.amp.controller

data class Command(val type: Int, val line1: String?, val line2: String?, val rbg: String?, var step1Done: Boolean? = false)
