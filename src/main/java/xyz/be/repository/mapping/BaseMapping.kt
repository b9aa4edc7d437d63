/*
 * Builds base data or errors from a base entity by the same rules, so a change to one mapper must
 * also be made in the other.
 */
package xyz.be.repository.mapping

import xyz.be.model.BaseData
import xyz.be.model.Errors
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.repository.utils.ApiResponseFlags

fun BaseEntity.mapToBaseData(): BaseData {
    // The flag defaults to the NONE flag, and the message is the first non-null of message, error,
    // title and log, then a fixed fallback text.
    return BaseData(
        flag = this.flag ?: ApiResponseFlags.NONE.flag,
        message = this.message
            ?: this.error
            ?: this.title
            ?: this.log
            ?: "Không thế kết nối, vui lòng thử lại.",
    )
}

fun BaseEntity.mapToErrors(): Errors {
    return Errors(
        flag = this.flag ?: ApiResponseFlags.NONE.flag,
        message = this.message
            ?: this.error
            ?: this.title
            ?: this.log
            ?: "Không thế kết nối, vui lòng thử lại.",
    )
}
