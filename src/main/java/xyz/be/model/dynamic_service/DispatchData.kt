/*
 * Groups a header, general and trip display item lists, and a nullable button title.
 */
package xyz.be.model.dynamic_service

data class DispatchData constructor(

    val headerInfo: HeaderInfo? = null,
   val  generalInfo: List<DisplayItems>? = emptyList(),
    val tripInfo:  List<DisplayItems>? = emptyList(),
    val buttonTitle:String?


) {
}
