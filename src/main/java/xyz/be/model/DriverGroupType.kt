/*
 * Maps Long group codes to UI variants; find falls back to LEGACY_UI for unknown codes such as 5,
 * though isLegacyUI(5) is false.
 */
package xyz.be.model

enum class DriverGroupType(val value: Int) {
  LEGACY_UI(0),
  NEW_UI_WITH_EARNING(1),
  NEW_UI_WITHOUT_EARNING(2),
  ;

  companion object {
    fun find(value: Long): DriverGroupType {
      return values().find { it.value.toLong() == value } ?: LEGACY_UI
    }

    fun isLegacyUI(value: Long): Boolean {
      return value == LEGACY_UI.value.toLong()
    }

    fun isShowEarning(value: Long): Boolean {
      return value == NEW_UI_WITH_EARNING.value.toLong()
    }
  }
}
