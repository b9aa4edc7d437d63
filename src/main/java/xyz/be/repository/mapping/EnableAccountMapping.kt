/*
 * Converts nullable remote account-enabling entities and their highlights into non-null domain
 * models, with empty strings, 0 and false as fallbacks.
 */
package xyz.be.repository.mapping

import xyz.be.model.EnableAccountModel
import xyz.be.model.Highlight
import xyz.be.remote.model.entity.EnableAccountEntity
import xyz.be.remote.model.entity.HighlightEntity

fun HighlightEntity.mapToModel(): Highlight = Highlight(
    highlightText = text.orEmpty(),
    deepLink = deepLink.orEmpty()
)

fun EnableAccountEntity.mappingModel(): EnableAccountModel = EnableAccountModel(
    flag = flag ?: 0,
    title = title.orEmpty(),
    message = message.orEmpty(),
    content = popup?.content.orEmpty(),
    imageNote = imageNote.orEmpty(),
    highlight = popup?.highlight?.mapNotNull { it?.mapToModel() }.orEmpty(),
    useAndroidKit = useAndroidKit ?: false,
    limitAndroidKit = limitAndroidKit ?: 0
)
