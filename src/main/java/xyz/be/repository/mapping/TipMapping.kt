/*
 * Maps a tip list response to TipData; a null tip list yields an empty list and a null flag
 * becomes UNKNOWN.
 */
package xyz.be.repository.mapping

import xyz.be.model.Tip
import xyz.be.model.TipData
import xyz.be.remote.model.entity.tip.TipEntity
import xyz.be.repository.utils.ApiResponseFlags

fun TipEntity.getTip():List<Tip>{
    return tips.orEmpty().map { tip ->
        Tip(id = tip.id, tittle = tip.tittle, content = tip.msg)
    }
}

fun TipEntity.mapToDomain(): TipData {
    return TipData(flag = flag ?: ApiResponseFlags.UNKNOWN.flag, tips = getTip())
}
