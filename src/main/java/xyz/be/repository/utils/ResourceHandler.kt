package xyz.be.repository.utils

import kotlin.Unit

import xyz.be.common.base.BaseViewModel

/**
 * Utility function to handle various [Resource] states within a [BaseViewModel] context.
 *
 * This simplifies handling Loading, Success, and Error states by automatically managing
 * loading indicators and error dialogs.
 *
 * @param model The [BaseViewModel] instance to update loading and error states.
 * @param resource The [Resource] to handle.
 * @param onSuccess Callback invoked when the resource is [Resource.Success].
 * @param onError Optional callback invoked when the resource is [Resource.Error].
 * If not provided, [BaseViewModel.showErrorDialog] on the [model] will be called automatically.
 */
fun <T> handleResource(
    model: BaseViewModel,
    resource: Resource<T>,
    onSuccess: (T) -> Unit,
    onError: ((Resource.Error<T>) -> Unit)? = null,
) {
    // Only Loading shows the indicator; Success and Error both hide it.
    model.showLoading(resource is Resource.Loading)

    when (resource) {
        is Resource.Success -> {
            onSuccess(resource.data)
        }

        is Resource.Error -> {
            // invoke returns a non-null Unit, so the dialog appears only when no onError callback
            // is given.
            onError?.invoke(resource) ?: run {
                model.showErrorDialog(resource.error)
            }
        }

        else -> {
            // Loading state is already handled by showLoading
        }
    }
}
