/*
 * A rectangle given by position and size, plus a type code.
 */
package xyz.be.common.flutter.model

class TutModel {
    var x: Float = 0f
    var y: Float = 0f
    var w: Float = 0f
    var h: Float = 0f
    var type: Int = 0
}
