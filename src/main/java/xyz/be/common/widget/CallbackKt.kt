/*
 * Function types for callbacks that take one Boolean or one Int.
 */
package xyz.be.common.widget

typealias TypeBool = (data: Boolean) -> Unit
typealias TypeInt = (data: Int) -> Unit
