/*
 * Shows a full-screen dialog asking the driver to confirm an order change, with the customer's
 * name, an unread-chat badge and a structured note text passed as arguments. onViewCreated wires
 * close, confirm and the chat, call and free-call actions to the OnClickListener set by show. It
 * then strips markdown markers from the note text and maps its lines onto fixed note keys. Between
 * onStart and onStop the dialog subscribes to chat message events, so a new message sets the
 * badge, and onStart also records a tracking event each time it runs.
 */
package xyz.be.driver.ui.be_food.in_ride

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.inject
import xyz.be.common.base.AppEventCenter
import xyz.be.common.base.ChatMessageEventListener
import xyz.be.common.extension.remove
import xyz.be.common.listener.OnContactActionListener
import xyz.be.common.widget.base.SharedDialogFragment
import xyz.be.core.tracker.AppTracker
import xyz.be.driver.R
import xyz.be.driver.databinding.DialogConfirmModifyOrderBinding
import xyz.be.driver.gatracker.confirmContactCustomer
import xyz.be.model.ChatMessage

class ConfirmBeforeModifyOrderDialogV2 : SharedDialogFragment() {
    companion object {
        fun newInstance(
            countMsg: Int,
            customerName: String,
            confirmationContent: String,
        ): ConfirmBeforeModifyOrderDialogV2 {
            return ConfirmBeforeModifyOrderDialogV2().apply {
                arguments = Bundle().apply {
                    putInt(
                        COUNT_MESSAGE_ARGUMENT,
                        countMsg
                    )
                    putString(
                        CUSTOMER_NAME_ARGUMENT,
                        customerName
                    )
                    putString(
                        ORDER_CONFIRMATION_CONTENT_ARGUMENT,
                        confirmationContent
                    )
                }
            }
        }
    }

    private lateinit var binding: DialogConfirmModifyOrderBinding

    /**
     * Set by show; every action calls it through a safe call, so without show the buttons only
     * dismiss or clear the badge.
     */
    internal var listener: OnClickListener? = null

    private val appTracker by inject<AppTracker>()

    /**
     * Order matters: the nth non-empty line maps to the nth key, and zip drops surplus lines or
     * leaves later keys absent when lines run out.
     */
    private val noteKeys = listOf(
        "header",
        "first_note",
        "second_note",
        "first_situation_header",
        "first_situation_description",
        "second_situation_header",
        "second_situation_description"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogConfirmModifyOrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Paired with unsubscribe in onStop, so incoming messages update the badge only while the
        // dialog is started.
        AppEventCenter.subscribe(chatMessageListener)
        // Fires on every start, including when the dialog returns to the foreground.
        appTracker.confirmContactCustomer()
    }

    override fun onStop() {
        super.onStop()
        AppEventCenter.unsubscribe(chatMessageListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.btnConfirm.setOnClickListener {
            listener?.onConfirmFunction()
            dismiss()
        }
        binding.vContactAction.setListener(object : OnContactActionListener {
            override fun onChat() {
                // Opening chat clears the badge before the listener handles the action.
                binding.vContactAction.setChatCount(0)
                listener?.onChatFunction()
            }

            override fun onCall() {
                listener?.onCallFunction()
            }

            override fun onFreeCall() {
                listener?.onFreeCallFunction()
            }
        })
        arguments?.apply {
            // The badge starts from the count given to newInstance, or 0 when it is absent.
            binding.vContactAction.setChatCount(getInt(COUNT_MESSAGE_ARGUMENT, 0))
            binding.tvNameCustomer.text = getString(CUSTOMER_NAME_ARGUMENT)
            // Strip markdown markers and pair each non-empty line with a note key
            getString(ORDER_CONFIRMATION_CONTENT_ARGUMENT)
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                .let { content ->
                    val pattern = Regex(ORDER_CONFIRMATION_REGEX)

                    // Example: "## Title\n\n**Note A**\nNote B" loses its # and * runs and splits
                    // into " Title", "", "Note A", "Note B"; the empty entry is dropped, giving
                    // header=Title, first_note=Note A and second_note=Note B. Filtering runs
                    // before trim, so a line of only spaces survives as an empty value and still
                    // uses up a key. Empty or missing content yields null and leaves every view
                    // unchanged.
                    content?.replace(pattern, "")
                        ?.split(ORDER_CONFIRMATION_DELIMITER)
                        ?.filter(String::isNotEmpty)
                        ?.map(String::trim)
                        ?.let { trimmedList ->
                            noteKeys.zip(trimmedList).toMap()
                        }
                }
                ?.apply {
                    // A key without a matching line gives null, which leaves that text view empty;
                    // the two notes are wrapped in the content_note string instead.
                    binding.tvHeader.text = this["header"]
                    binding.tvNote1.text = getString(R.string.content_note, this["first_note"])
                    binding.tvNote2.text = getString(R.string.content_note, this["second_note"])
                    binding.tvSituationHeader1.text = this["first_situation_header"]
                    binding.tvSituation1.text = this["first_situation_description"]
                    binding.tvSituationHeader2.text = this["second_situation_header"]
                    binding.tvSituation2.text = this["second_situation_description"]
                }

        }
    }

    /**
     * Unless the manager is destroyed, a dialog already under this class-name tag is removed
     * before showing, and the listener is stored after show is requested.
     */
    fun show(manager: FragmentManager, listener: OnClickListener) {
        if (!manager.isDestroyed) {
            (manager.findFragmentByTag(ConfirmBeforeModifyOrderDialogV2::class.java.name) as? ConfirmBeforeModifyOrderDialogV2)?.let {
                manager.remove(it)
            }
        }
        show(manager, ConfirmBeforeModifyOrderDialogV2::class.java.name)
        this.listener = listener
    }

    /**
     * Any chat message sets the badge to exactly 1 rather than counting messages.
     */
    private val chatMessageListener = object : ChatMessageEventListener {
        override fun onEvent(data: ChatMessage) {
            binding.vContactAction.setChatCount(1)
        }
    }

    /**
     * Callbacks for the four actions; only onConfirmFunction is followed by dismissing the dialog.
     */
    interface OnClickListener {
        fun onConfirmFunction()
        fun onChatFunction()
        fun onCallFunction()
        fun onFreeCallFunction()
    }
}
