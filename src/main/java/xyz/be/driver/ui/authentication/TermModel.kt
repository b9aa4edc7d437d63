/*
 * Terms content and screen map after mapping, where missing Gson values become empty collections.
 */
package xyz.be.driver.ui.authentication

data class TermModel(
    val content: List<TermItemModel>,
    val screen: HashMap<String, Int>
)
