package xyz.be.model

/**
 * Plain class holding a seller-club flag, two icon strings and a label.
 */
class SellerClubInfo (
    val isSellerClub: Boolean,
    val icon: String,
    val iconWithLabel: String,
    val label: String)
