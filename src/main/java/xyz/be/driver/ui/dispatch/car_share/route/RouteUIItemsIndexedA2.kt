package xyz.be.driver.ui.dispatch.car_share.route

class RouteUIItemsIndexedA2(val items: List<kotlin.Any?>) : Function1<kotlin.Int, kotlin.Any?> {
  public override operator fun invoke(index: Int): kotlin.Any? {
    // Every item has the same (absent) content type
    items[index]
    return null
  }
}
