package unnamed

import androidx.lifecycle.MutableLiveData
import xyz.be.repository.SocialChatRepository
import xyz.be.utils.Result
import xyz.be.utils.Once

/**
 * Sends a quick message into the social chat; the sent message is posted once the server takes it.
 */
class ScMessageSender(
    private val messageEventLiveData: MutableLiveData<Once<String>?>,
    private val socialChatRepository: SocialChatRepository,
    private val chatId: String,
    private val message: String
) {
    suspend operator fun invoke() {
        val result = socialChatRepository.sendQuickMessage(chatId, message)
        if (result is Result.Success) {
            messageEventLiveData.postValue(Once(message))
        }
    }
}
