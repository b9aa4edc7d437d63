/*
 * Chooses which snackbar style CustomSnackBar renders.
 */
package xyz.be.driver.ui.ui_v3

enum class CustomSnackBarType { GENERAL, SUCCESS, ERROR }
