/*
 * Converts nullable remote food entities into the app's food models, putting a default in place of
 * each missing field (0, 0.0, false, or an empty string or list). Restaurant detail maps to its
 * info and categories. Each category maps to item details, and each item maps to its customize
 * groups and their options. The modified-order model reuses the customize-JSON, option and
 * promotion mappers. The list mappers use mapNotNull, so a null entry in a remote list is dropped
 * rather than turned into a default object.
 */
package xyz.be.repository.mapping

import xyz.be.model.EditOrderConfirmation
import xyz.be.model.food.CustomizeJson
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodCustomizeItem
import xyz.be.model.food.FoodCustomizeOption
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.OptionData
import xyz.be.model.food.Promotion
import xyz.be.model.food.RestaurantCategory
import xyz.be.model.food.RestaurantDetail
import xyz.be.model.food.RestaurantInfo
import xyz.be.remote.model.entity.EditOrderConfirmationEntity
import xyz.be.remote.model.entity.food.CategoriesEntity
import xyz.be.remote.model.entity.food.CustomizeJsonEntity
import xyz.be.remote.model.entity.food.FoodCheckOutPromoEntity
import xyz.be.remote.model.entity.food.FoodCustomizeOptionEntity
import xyz.be.remote.model.entity.food.FoodItemDetailEntity
import xyz.be.remote.model.entity.food.FoodItemEntity
import xyz.be.remote.model.entity.food.FoodModifiedDataEntity
import xyz.be.remote.model.entity.food.ItemOptionEntity
import xyz.be.remote.model.entity.food.RestaurantDataEntity
import xyz.be.remote.model.entity.food.RestaurantInfoEntity

/**
 * A null categoryId becomes 0, and a null items list becomes an empty list of item details.
 */
fun CategoriesEntity.mapToCategories() = RestaurantCategory(
    categoryId = categoryId ?: 0,
    categoryName = categoryName.orEmpty(),
    items = items?.mapToItemDetailList().orEmpty(),
)

fun CustomizeJsonEntity.mapToData() = CustomizeJson(
        id = id.orEmpty(),
        options = customizeOptions?.mapToList().orEmpty()
)

/**
 * Maps the wrapped data object with the same defaults as FoodItemDetailEntity.mapToItemDetail,
 * including its customize groups, so both item shapes give identical FoodItemDetail values.
 */
fun FoodItemEntity.mapToItemDetail() = data.run {
    FoodItemDetail(
        restaurantItemId = restaurantItemId ?: 0,
        price = price ?: 0.0,
        oldPrice = oldPrice ?: 0.0,
        offerText = offerText.orEmpty(),
        offersDiscount = offersDiscount ?: false,
        itemImage = itemImage.orEmpty(),
        itemImageCompressed = itemImageCompressed.orEmpty(),
        itemName = itemName.orEmpty(),
        itemDetail = itemDetail.orEmpty(),
        isActive = (isActive ?: 0) == 1,
        customizeItem = mapToCustomizeItem(),
    )
}

/**
 * isActive is true only for the value 1. A null value becomes 0 and so false, and a value such as
 * 2 is also false.
 */
fun FoodItemDetailEntity.mapToItemDetail() = FoodItemDetail(
        restaurantItemId = restaurantItemId ?: 0,
        price = price ?: 0.0,
        oldPrice = oldPrice ?: 0.0,
        offerText = offerText.orEmpty(),
        offersDiscount = offersDiscount ?: false,
        itemImage = itemImage.orEmpty(),
        itemImageCompressed = itemImageCompressed.orEmpty(),
        itemName = itemName.orEmpty(),
        itemDetail = itemDetail.orEmpty(),
        isActive = (isActive ?: 0) == 1,
        customizeItem = mapToCustomizeItem(),
)

/**
 * A null customizeItem list gives an empty list. A null element is not dropped, unlike in the
 * mapNotNull list mappers: it becomes a group with id 0, an empty name, limits of 0 and no
 * options. isCheckBox is true only when the remote value is exactly 1.
 */
fun FoodItemDetailEntity.mapToCustomizeItem(): List<FoodCustomizeItem> {
    return customizeItem?.map {
        FoodCustomizeItem(
            customizeId = it?.customizeId ?: 0,
            customizeItemName = it?.customizeItemName.orEmpty(),
            customizeItemLimit = it?.customizeItemLimit ?: 0,
            customizeItemLowerLimit = it?.customizeItemLowerLimit ?: 0,
            isRequired = it?.isRequired ?: false,
            isCheckBox = it?.isCheckBox == 1,
            position = it?.position ?: 0,
            customizeOptions = it?.customizeOptions?.mapToCustomizeOptionList().orEmpty()
        )
    }.orEmpty()
}

/**
 * Missing options default to id 0, not default, price 0.0 and an empty display price.
 */
fun FoodCustomizeOptionEntity.mapToCustomizeOption() = FoodCustomizeOption(
        customizeOptionId = customizeOptionId ?: 0,
        customizeOptionName = customizeOptionName.orEmpty(),
        isDefault = isDefault ?: false,
        customizePrice = customizePrice ?: 0.0,
        customizeDisplayPrice = customizeDisplayPrice.orEmpty(),
)

/**
 * A missing quantity gives 0 and a missing isActive gives false, so an option without data reads
 * as inactive.
 */
fun ItemOptionEntity.mapToOption(): OptionData {
    return OptionData(
            id = id.orEmpty(),
            isActive = isActive ?: false,
            price = price ?: 0.0,
            quantity = quantity ?: 0
    )
}

/**
 * restaurantInfo stays null when absent, while categories fall back to an empty list.
 */
fun RestaurantDataEntity.mapToRestaurantDetail() = RestaurantDetail(
    restaurantInfo = data.restaurantInfo?.mapToRestaurantInfo(),
    categories = data.categories?.mapToCategoriesList().orEmpty()
)

/**
 * A missing isClosed flag reads as not closed.
 */
fun RestaurantInfoEntity.mapToRestaurantInfo() = RestaurantInfo(
    restaurantId = restaurantId ?: 0,
    name = name.orEmpty(),
    image = image.orEmpty(),
    address = address.orEmpty(),
    displayAddress = displayAddress.orEmpty(),
    callingNumber = callingNumber.orEmpty(),
    phoneNo = phoneNo.orEmpty(),
    isClosed = isClosed ?: false
)

/**
 * Null categories are skipped, so the result can be shorter than the input: [a, null, b] yields
 * two categories.
 */
fun List<CategoriesEntity?>.mapToCategoriesList() = mapNotNull {
    it?.mapToCategories()
}

fun List<ItemOptionEntity?>.mapToList() = mapNotNull {
    it?.mapToOption()
}
fun List<CustomizeJsonEntity?>.mapToJsonList() = mapNotNull {
    it?.mapToData()
}
/**
 * content is passed through as it is, with no default applied.
 */
fun EditOrderConfirmationEntity.mapToConfirmation() =EditOrderConfirmation (
        content = content
)

/**
 * Returns null when foodPromo is absent rather than a default Promotion. Otherwise, missing
 * numbers become 0 and missing text becomes empty.
 */
fun FoodCheckOutPromoEntity.mapToFoodPromo() = foodPromo?.run {
    Promotion(
            id = id ?: 0,
            distributionId = distributionId ?: 0,
            title = title.orEmpty(),
            discountValue = discountValue ?: 0,
            type = type.orEmpty()
    )
}

/**
 * Uses the same defaults as mapToFoodPromo but reads deliveryPromo, so either promotion can be
 * null on its own.
 */
fun FoodCheckOutPromoEntity.mapToDeliveryPromo() = deliveryPromo?.run {
    Promotion(
            id = id ?: 0,
            distributionId = distributionId ?: 0,
            title = title.orEmpty(),
            discountValue = discountValue ?: 0,
            type = type.orEmpty()
    )
}

/**
 * Drops null items before mapping, so a category never holds a placeholder item.
 */
fun List<FoodItemDetailEntity?>.mapToItemDetailList() = mapNotNull {
    it?.mapToItemDetail()
}

fun List<FoodCustomizeOptionEntity?>.mapToCustomizeOptionList() = mapNotNull {
    it?.mapToCustomizeOption()
}

/**
 * A null promo gives null for both promotions, and a null restaurantItems list gives no dishes.
 * Flag, message and totals fall back to 0, empty and 0.0.
 */
fun FoodModifiedDataEntity.mapToModifiedModel() = FoodModifiedModel(
        flag = flag ?: 0,
        message = message.orEmpty(),
        dishes = restaurantItems?.mapNotNull {
            // Each remote item becomes one Dish. Its customizes go through mapToJsonList, so null
            // customize entries are dropped.
            Dish(
            orderItemId = it.orderItemId ?: 0,
            itemId = it.itemId ?: 0,
            name = it.itemName.orEmpty(),
            quantity = it.quantity ?: 0,
            price = it?.price ?: 0.0,
            unitPrice = it?.price ?: 0.0,
            notes = it.note.orEmpty(),
            custom = it.customizesName.orEmpty(),
            customizeJson = it.customizes?.mapToJsonList().orEmpty(),
            modifyStatus = it.modifyStatus ?: 0,
        )
        }.orEmpty(),
        subTotal = subTotal ?: 0.0,
        foodTotal = foodTotal ?: 0.0,
        driverPays = driverPays ?: 0.0,
        ecommerceFee = ecommerceFee ?: 0.0,
        merchantDiscount = merchantDiscount ?: 0.0,
        foodPromo = promo?.mapToFoodPromo(),
        deliveryPromo = promo?.mapToDeliveryPromo(),

)
