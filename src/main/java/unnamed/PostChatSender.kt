package unnamed

import androidx.lifecycle.MutableLiveData
import xyz.be.common.utils.Event
import xyz.be.model.BaseData
import xyz.be.repository.ChatRepository
import xyz.be.utils.Result

/**
 * The map home's chat message to the customer; the server's answer is posted once it succeeds.
 */
class PostChatSender(
    private val postChatEvent: MutableLiveData<Event<BaseData>>,
    private val chatRepository: ChatRepository,
    private val engagementId: Int,
    private val message: String,
    private val isDelivery: Int
) {
    suspend operator fun invoke() {
        // -1: the message is typed, not one of the suggested ones.
        val result = chatRepository.postChat(engagementId, message, isDelivery, -1)
        if (result is Result.Success) {
            postChatEvent.postValue(Event(result.data))
        }
    }
}
