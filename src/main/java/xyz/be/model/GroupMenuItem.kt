/*
 * Groups menu items with optional description text, empty by default.
 */
package xyz.be.model

data class GroupMenuItem(val items: List<MenuItem>, val descriptionContent: String = "")
