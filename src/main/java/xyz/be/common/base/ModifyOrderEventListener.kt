/*
 * Typed callback carrying a FoodModifiedModel to implementers via onEvent.
 */
package xyz.be.common.base

import xyz.be.model.food.FoodModifiedModel

interface ModifyOrderEventListener : EventListener<FoodModifiedModel>
