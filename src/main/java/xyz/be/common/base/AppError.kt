package xyz.be.common.base

/**
 * An error a screen hands to the app through AppEventCenter.emitError.
 */
sealed class AppError {
    data class Error(val errorTitle: String, val errorMessage: String) : AppError()
}
