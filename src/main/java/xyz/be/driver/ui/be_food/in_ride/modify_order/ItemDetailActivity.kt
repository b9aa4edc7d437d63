/*
 * A screen for adding a food item to an in-ride order or for modifying an item already on the
 * receipt. newIntent packs the extras, and onCreate reads them back to pick the mode: an item
 * detail means add mode, and a receipt item means edit mode, which also fetches the item's detail
 * at the last known location. Buttons, the fee field and view model observers are all wired up
 * with this activity, so state such as mode, index, quantity and receipt item lives in the view
 * model. The remaining methods give those objects access to the binding, price parsing, checkout
 * and the required-option error.
 */
package xyz.be.driver.ui.be_food.in_ride.modify_order

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.bumptech.glide.Glide

import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

import unnamed.ApiLoadingObserver
import unnamed.CheckoutClick
import unnamed.ClickActionHandler
import unnamed.ClickHandler
import unnamed.ErrorMessageObserver
import unnamed.ItemDetailBackClickListener
import unnamed.ItemDetailObserver
import unnamed.ItemDetailPriceVisibility
import unnamed.ItemPriceObserver
import unnamed.ItemTotalPriceUpdater
import unnamed.ItemUpdateClickHandler
import unnamed.ModifiedItemObserver
import unnamed.OutOfStockClickHandler

import xyz.be.common.binding.setActive
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.common.extension.showSnackbar
import xyz.be.common.extension.toDecimalFormattedString
import xyz.be.common.extension.trimCommaOfString
import xyz.be.common.utils.setSafeOnClickListener
import xyz.be.common.widget.ErrorDialogV2
import xyz.be.core.TripEngagementManager
import xyz.be.core.location.AppLocationProvider
import xyz.be.driver.R
import xyz.be.driver.app.getStartedCustomerData
import xyz.be.driver.databinding.ActivityItemDetailBinding
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.ReceiptItem

class ItemDetailActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin, so the first access inside onCreate creates or fetches the
     * view model scoped to this activity.
     */
    val viewModel by viewModel<ItemDetailViewModel>()
    val locationProvider: AppLocationProvider by inject()
    val tripEngagementManager: TripEngagementManager by inject()

    /**
     * Dismissed in onDestroy so that a dialog stored here does not stay attached after the
     * activity is gone.
     */
    var dialog: Dialog? = null
    lateinit var binding: ActivityItemDetailBinding

    companion object {
        /**
         * The extra keys must match the ones onCreate reads. Either item argument may be null, and
         * the caller's choice of which one to pass decides add or edit mode.
         */
        fun newIntent(
            context: Context,
            receiptItem: ReceiptItem?,
            itemDetail: FoodItemDetail?,
            index: Int
        ): Intent {
            val intent = Intent(context, ItemDetailActivity::class.java)
            intent.putExtra("receipt_item", receiptItem)
            intent.putExtra("item_detail", itemDetail)
            intent.putExtra("item_index", index)
            return intent
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the screen in. The back key handler in onKeyDown plays the reverse pair.
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
        binding = ActivityItemDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            // Edit starts inactive. Its listener, built from the binding, is what toggles the
            // price area afterwards.
            btnEdit.setActive(false)
            btnClose.setSafeOnClickListener(onSafeClick = ItemDetailBackClickListener(this@ItemDetailActivity))
            btnMinus.setOnClickListener(ClickHandler(this@ItemDetailActivity, 1))
            btnPlus.setOnClickListener(ClickActionHandler(this@ItemDetailActivity, 1))
            btnEdit.setSafeOnClickListener(onSafeClick = ItemDetailPriceVisibility(binding))
            btnOutOfStock.setSafeOnClickListener(onSafeClick = OutOfStockClickHandler(this@ItemDetailActivity))
            btnUpdateItem.setSafeOnClickListener(onSafeClick = ItemUpdateClickHandler(this@ItemDetailActivity))
            btnAddItem.setSafeOnClickListener(onSafeClick = CheckoutClick(this@ItemDetailActivity))
            edtNewFee.addTextChangedListener(object : TextWatcher {
                var lastText = ""
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Calling setText below fires this callback again. When the new text equals
                    // the last value written, the callback returns early, which ends the loop
                    // instead of reformatting forever.
                    if (s.toString() == lastText) return

                    // Null input is treated as empty, so clearing the field stores an empty
                    // lastText and skips formatting.
                    val text = s?.toString()?.trim().orEmpty()
                    lastText = if (text.isNotBlank()) {
                        // A leading "." becomes "0.", and any text starting with "0" but not "0."
                        // is replaced by just "0". For example, typing "07" leaves "0".
                        when {
                            text.startsWith(".") -> "0."
                            text.startsWith("0") && !text.startsWith("0.") -> "0"
                            else -> text.trimCommaOfString().toDecimalFormattedString()
                        }
                    } else text

                    // The field is rewritten with the normalised text, and the caret is moved to
                    // the end so typing continues after the last character.
                    binding.edtNewFee.apply {
                        setText(lastText)
                        this.text?.let { setSelection(it.length) }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs after each change, including the one caused by the setText above, so
                    // the view model receives the formatted text.
                    viewModel.inputNewPriceTextChanged(s)
                }

            })
            with(viewModel) {
                apiLoading.observe(this@ItemDetailActivity, ApiLoadingObserver(this@ItemDetailActivity))
                errorMessage.observe(this@ItemDetailActivity, ErrorMessageObserver(this@ItemDetailActivity))
                foodItemDetail.observe(this@ItemDetailActivity, ItemDetailObserver(this@ItemDetailActivity))
                newPriceValue.observe(this@ItemDetailActivity, ItemPriceObserver(this@ItemDetailActivity))
                modifiedItem.observe(this@ItemDetailActivity, ModifiedItemObserver(this@ItemDetailActivity))
            }
            // The adapter gets its own price updater built from this activity, separate from the
            // minus and plus handlers.
            val customizeAdapter = ItemCustomizeAdapter(this@ItemDetailActivity, ItemTotalPriceUpdater(this@ItemDetailActivity))
            recyclerItem.adapter = customizeAdapter
        }

        // Reads -1 when the extra is missing. The later "?: -1" covers the case where the intent
        // itself is null.
        val index = intent?.getIntExtra("item_index", -1)
        val itemDetail: FoodItemDetail? =
            intent?.let {
                // From API 33 the typed getParcelable overload is used. Older versions fall back
                // to the deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.extras?.getParcelable("item_detail", FoodItemDetail::class.java)
                else
                    @Suppress("DEPRECATION")
                    it.extras?.getParcelable("item_detail")
            }
        val receiptItem: ReceiptItem? =
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.extras?.getParcelable("receipt_item", ReceiptItem::class.java)
                else
                    @Suppress("DEPRECATION")
                    it.extras?.getParcelable("receipt_item")
            }

        viewModel.itemIndex = index ?: -1
        // Add mode: the detail from the intent is used directly, without a network fetch.
        if (itemDetail != null) {
            viewModel.setItemDetail(itemDetail)
            viewModel.editMode = false

        }
        // This block runs after the add-mode block, so if both extras are present, edit mode wins.
        // The quantity comes from the receipt.
        if (receiptItem != null) {
            viewModel.apply {
                this.receiptItem = receiptItem
                this.editMode = true
                this.itemQuantity = receiptItem.quantity
                // If no last location is available, fetchItemDetail is never called and the item
                // detail is not loaded.
                locationProvider.lastLocation?.let { location ->
                    fetchItemDetail(
                        receiptItem.orderItemId,
                        receiptItem.itemId,
                        location.latitude,
                        location.longitude
                    )
                }
            }
        }
        // This must run after the extras are processed, because every visibility and the title
        // depend on editMode as set above.
        with(binding) {
            btnEdit.isVisible = viewModel.editMode
            btnAddItem.isVisible = !viewModel.editMode
            extraActionView.isVisible = viewModel.editMode
            title.text =
                if (viewModel.editMode) getString(R.string.modify_item) else getString(R.string.add_item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only key-down events are handled here. Key-up events and other keys go to the default
        // handling.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Back finishes the screen with the reverse slide and returns true, which
                    // consumes the event so super does not act on it as well.
                    finish()
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                    return true
                }

                else -> {}
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Fills the static views from the detail. The quantity is taken from the view model rather
     * than the detail, so an edited receipt quantity is what the screen shows.
     */
    fun exposeData(detail: FoodItemDetail) {
        binding.tvItemName.text = detail.itemName
        binding.tvItemDetail.text = detail.itemDetail
        binding.tvPrice.text = detail.price.formatCurrencyValue()
        binding.tvOldPrice.text = detail.oldPrice.formatCurrencyValue()
        binding.tvQuantity.text = viewModel.itemQuantity.toString()
        Glide.with(this).load(detail.itemImage).into(binding.imgItemImage)
    }

    // The fee is typed in thousands, so the entered value is scaled up.
    fun getNewPrice(): Double {
        val newPrice = binding.edtNewFee.text.toString()
        return if (newPrice.isBlank()) 0.0 else newPrice.trimCommaOfString().toDouble() * 1000
    }

    fun showErrorDialogV2(message: String) {
        val errorDialog = ErrorDialogV2.newInstance(message = message)
        errorDialog.show(supportFragmentManager)
    }

    /**
     * Nothing is sent until the view model reports that all required options are chosen. Otherwise
     * the error path below runs.
     */
    internal fun submitItems(items: List<Dish>?, totalPrice: Double?) {
        val validation = viewModel.requiredOptionValidation()
        if (validation) {
            // If there is no last known location, checkout is skipped and no message is shown.
            locationProvider.lastLocation?.let { currentLocation ->
                val customerData = getStartedCustomerData(tripEngagementManager)

                // A null list becomes empty, missing order and restaurant ids become 0, and the
                // promotion ids stay null when there is no discount.
                viewModel.checkoutItems(
                    latitude = currentLocation.latitude,
                    longitude = currentLocation.longitude,
                    listItem = items.orEmpty(),
                    foodOrderId = customerData?.restaurantData?.orderId ?: 0,
                    foodRestaurantId = customerData?.restaurantData?.restaurantId ?: 0,
                    foodOrderPromotionId = customerData?.foodDiscount?.distributionId,
                    foodDeliveryPromotionId = customerData?.deliveryDiscount?.distributionId,
                    oldPrice = totalPrice
                )
            }
        } else showRequiredOptionError()
    }

    /**
     * Shows the snackbar and then passes the current receipt item and customise options back into
     * the adapter. This step only happens once the item detail has loaded and the adapter is an
     * ItemCustomizeAdapter.
     */
    internal fun showRequiredOptionError() {
        val message = getString(R.string.please_select_required_option)
        showSnackbar(message, 5000)
        viewModel.foodItemDetail.value?.let { foodItemDetail ->
            (binding.recyclerItem.adapter as? ItemCustomizeAdapter)?.updateData(
                viewModel.receiptItem,
                foodItemDetail.customizeItem
            )
        }
    }

}
