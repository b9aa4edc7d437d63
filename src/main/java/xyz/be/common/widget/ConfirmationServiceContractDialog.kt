/*
 * Shows contract content rendered as markdown, with a checkbox whose state enables or disables the
 * confirm button. newInstance stores the service name and content in the arguments, and
 * onViewCreated reads them back to fill the text views. show first removes any instance under the
 * class-name tag, then adds this one and attaches the listener. The buttons read the listener at
 * click time, so assigning it after the show call still reaches them.
 */
package xyz.be.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import xyz.be.common.R
import xyz.be.common.databinding.DialogConfirmationServiceContractBinding
import xyz.be.common.extension.remove
import xyz.be.common.ui.markdown.setMarkdownText
import xyz.be.common.widget.base.SharedDialogFragment

class ConfirmationServiceContractDialog : SharedDialogFragment() {

  interface OnClickListener {

    fun onCancelClick()

    fun onConfirmClick()
  }

  /**
   * This is not stored in arguments, so a recreated dialog has a null listener and its buttons do
   * nothing.
   */
  internal var listener: OnClickListener? = null

  private lateinit var binding: DialogConfirmationServiceContractBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = DialogConfirmationServiceContractBinding
      .inflate(
        inflater,
        container,
        false
      )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    arguments?.also { args ->
      binding.tvMessage.setMarkdownText(args[Content_argument].toString())
      // The service name fills the format placeholder in the terms string.
      binding.cbAgree.text = String.format(
        getString(R.string.term_condition_contract),
        args[Service_name_argument].toString()
      )
    }
    binding.apply {
      cbAgree.setOnCheckedChangeListener { _, isChecked ->
        btnConfirm.isEnabled = isChecked
      }
      btnConfirm.setOnClickListener {
        listener?.onConfirmClick()
      }
      btnCancel.setOnClickListener {
        listener?.onCancelClick()
      }
    }
  }

  fun show(manager: FragmentManager, listener: OnClickListener) {
    // Remove a previously shown instance before showing this one
    if (!manager.isDestroyed) {
      (manager.findFragmentByTag(ConfirmationServiceContractDialog::class.java.name) as? ConfirmationServiceContractDialog)?.also {
        manager.remove(it)
      }
    }
    // The same class-name tag is searched for above, so at most one tagged instance is kept.
    show(manager, ConfirmationServiceContractDialog::class.java.name)
    this.listener = listener
  }

  companion object {
    /**
     * Both values go into arguments, so they survive recreation, unlike the listener.
     */
    fun newInstance(serviceName: String, content: String): ConfirmationServiceContractDialog {
      val args = Bundle()
      args.putString(Service_name_argument, serviceName)
      args.putString(Content_argument, content)
      val fragment = ConfirmationServiceContractDialog()
      fragment.arguments = args
      return fragment
    }

    private const val Service_name_argument = "Service_name_argument"
    private const val Content_argument = "Content_argument"
  }
}
