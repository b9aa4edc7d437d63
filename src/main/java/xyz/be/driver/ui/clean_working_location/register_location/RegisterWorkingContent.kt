package xyz.be.driver.ui.clean_working_location.register_location

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import xyz.be.model.clean_working_location.WorkingDay
import xyz.be.model.clean_working_location.WorkingLocation
import xyz.be.model.clean_working_location.WorkingPreferences

/**
 * The location register screen fed from the view model: no spinner and empty lists before the
 * first load.
 */
@Composable
fun RegisterWorkingLocation(
    viewModel: RegisterWorkingLocationViewModel,
    onNavigateUp: () -> Unit,
    onSubmit: (List<WorkingLocation>) -> Unit,
) {
    RegisterWorkingLocationUI(
        loadingState = viewModel.isLoading().observeAsState(false),
        workingPreferencesState = viewModel.getWorkingPreferencesState().observeAsState(WorkingPreferences()),
        onBackClick = onNavigateUp,
        onConfirm = onSubmit,
    )
}

/**
 * The shift register screen, fed the same way.
 */
@Composable
fun RegisterWorkingShift(
    viewModel: RegisterWorkingLocationViewModel,
    onSubmit: (List<WorkingDay>) -> Unit,
    onNavigateUp: () -> Unit,
) {
    RegisterWorkingShiftUI(
        loadingState = viewModel.isLoading().observeAsState(false),
        workingPreferencesState = viewModel.getWorkingPreferencesState().observeAsState(WorkingPreferences()),
        onBackClick = onNavigateUp,
        onConfirm = onSubmit,
    )
}
