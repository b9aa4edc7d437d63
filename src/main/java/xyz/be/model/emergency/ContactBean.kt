/*
 * Holds a contact's name and phone number, both read-only after construction.
 */
package xyz.be.model.emergency

data class ContactBean(
        val name: String,
        val phoneNo: String
)
