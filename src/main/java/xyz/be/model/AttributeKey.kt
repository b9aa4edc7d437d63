/*
 * Lists the two attribute keys, each carrying its lowercase string value.
 */
package xyz.be.model

enum class AttributeKey(val value:String){
    WEIGHT("weight"),
    CATEGORY("category")
}
