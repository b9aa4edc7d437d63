/*
 * Declares the single chat operation: posting a message for an engagement.
 */
package xyz.be.repository

import xyz.be.model.BaseData
import xyz.be.utils.Result

interface ChatRepository {
    fun postChat(engagementId: Int, message: String, isDelivery: Int, suggestionId: Int): Result<BaseData>
}
