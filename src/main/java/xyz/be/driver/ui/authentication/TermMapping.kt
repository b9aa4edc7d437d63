package xyz.be.driver.ui.authentication

fun TermEntity.mapToData(): TermModel {
    // Gson may leave null entries in the list; they are skipped
    val list = this.content?.mapNotNull {
        it?.mapToData()
    } ?: listOf()
    val map = screen ?: hashMapOf()
    return TermModel(list, map)
}

fun TermItemEntity.mapToData(): TermItemModel {
    // A missing or unrecognised style makes valueOf throw IllegalArgumentException.
    return TermItemModel(this.text.orEmpty(), this.link.orEmpty(), TermItemType.valueOf(style.orEmpty()))
}
