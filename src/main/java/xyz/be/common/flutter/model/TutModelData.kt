/*
 * Wraps a list of TutModel items in a single holder object.
 */
package xyz.be.common.flutter.model

class TutModelData(
  val list: List<TutModel>
)
