/*
 * Holds a contact's details, where bookerDetails can nest another ContactDetail and defaults to
 * null.
 */
package xyz.be.model.dynamic_service

class ContactDetail constructor(

    val name: String,
    val phoneNo: String,
    val label: String,
    val icon: String,
    val rating: Double,
    val isBookForOther: Boolean,
    val isInternationalPhone: Boolean,
    val freeCallAvailable: Boolean,
    val chatAvailable: Boolean,
    val bookerDetails: ContactDetail? = null
) {
}
