/*
 * Fetches the slide menus for a category and city code, both nullable, with one request to the
 * autos service.
 */
package xyz.be.repository

import xyz.be.remote.model.request.GroupMenuRequest

suspend fun groupSlideMenuLambda(
    categoryId: String?,
    cityCode: String?,
    autosRepository: AutosRepositoryImpl
): BaseResponseModel<List<Menu>> {
    val groupMenuRequest = GroupMenuRequest(categoryId, cityCode)
    return autosRepository.autosService.getGroupSlideMenu(groupMenuRequest)
}
