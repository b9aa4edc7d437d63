/*
 * Maps a face-recognition history entity to its domain model; isPassed is true only when the raw
 * value is exactly 1.
 */
package xyz.be.repository.mapping

import xyz.be.model.FaceRecognize
import xyz.be.remote.model.entity.faceRecognize.FaceRecognizeHistoryEntity

fun FaceRecognizeHistoryEntity.mapToDomain(): FaceRecognize {
    return FaceRecognize(
        checkingId = checkingHistoryId,
        isPassed = isPassed == 1,
        title = title.orEmpty(),
        content = content.orEmpty(),
        isLimit = isLimit,
        status = status
    )
}
