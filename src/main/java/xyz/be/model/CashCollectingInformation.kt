/*
 * Plain holder of a flag string, a message and a title.
 */
package xyz.be.model

class CashCollectingInformation(
    val flag:String,
    val message:String,
    val title:String )
