/*
 * Builds the screen for adding an emergency contact: a top bar with a back icon, a name field, a
 * phone field and a save button, with a progress overlay while saving. The entry composable turns
 * the view model's loading flag, contact name and contact phone into Compose State and hands them
 * to the main form. The form keeps its own editable copies of name and phone. Incoming values
 * overwrite those copies, and typing updates them through InputFields. The save button is enabled
 * or disabled from those copies, and save and back are ignored while loading is true.
 */
package xyz.be.driver.ui.contact_emergency.add_contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import xyz.be.common.utils.isValidPhoneNumber
import xyz.be.driver.R
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.components.form.BeInputField
import xyz.be.new_core_ui.components.form.InputFieldFocusState
import xyz.be.new_core_ui.components.form.InputFieldSize
import xyz.be.new_core_ui.components.form.InputFieldState
import xyz.be.new_core_ui.components.form.InputFieldUiState
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The form over the view model: the picked or typed contact and the saving state.
 */
@Composable
fun AddNewContactUi(
    viewModel: AddContactViewModel,
    onBack: () -> Unit,
    onOpenContact: () -> Unit,
    onSaveContact: (name: String, phone: String) -> Unit
) {
    // Each LiveData is observed as Compose State, starting at false or empty until it emits, so
    // the form recomposes whenever the view model publishes a new contact or loading flag.
    AddNewContactUI(
        loadingState = viewModel.isLoading().observeAsState(false),
        nameContactState = viewModel.getContactName().observeAsState(""),
        phoneContactState = viewModel.getContactPhone().observeAsState(""),
        onBackClick = onBack,
        onActionClick = onSaveContact,
        onOpenContacts = onOpenContact
    )
}

/**
 * Holds the form's local state and layout. Taking plain State parameters instead of the view model
 * lets it be driven by any State holder.
 */
@Composable
fun AddNewContactUI(
    loadingState: State<Boolean>,
    nameContactState: State<String>,
    phoneContactState: State<String>,
    onBackClick: () -> Unit,
    onActionClick: (name: String, phone: String) -> Unit,
    onOpenContacts: () -> Unit
) {
    // The typed values live here, not in the view model. remember keeps them across
    // recompositions, and they are seeded from the incoming values on first composition.
    val localNameState = remember { mutableStateOf(nameContactState.value ?: "") }
    val localPhoneState = remember { mutableStateOf(phoneContactState.value ?: "") }

    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Keep the local field values in sync with the incoming contact
    LaunchedEffect(nameContactState.value, phoneContactState.value) {
        // The effect also runs on first composition and restarts whenever either incoming value
        // changes. It then replaces both local values, so a contact picked after typing overwrites
        // whatever was typed in both fields.
        localNameState.value = nameContactState.value
        localPhoneState.value = phoneContactState.value
    }

    val saveContactText = stringResource(id = R.string.save_contact)
    // The button state is remembered once, so its label is the string read on first composition.
    // Only its state field is changed later, through copy in updateSaveButtonState.
    val saveBtnState = remember {
        mutableStateOf(
            ButtonUiState(
                state = ButtonState.DEFAULT,
                type = ButtonType.PRIMARY,
                widthType = ButtonWidthType.FULL,
                label = saveContactText,
                size = ButtonSize.LARGE
            )
        )
    }

    // This suffix goes into the save row's test tag, giving "at_button_save_contact--disable" or
    // "--enable". It reads the button state before the call below updates it.
    val buttonPosition = if (saveBtnState.value.state == ButtonState.DISABLE) {
        "disable"
    } else {
        "enable"
    }

    // Called on every composition rather than only on typing, so values that arrive through the
    // LaunchedEffect above also enable or disable the button.
    updateSaveButtonState(
        saveBtnState = saveBtnState,
        name = localNameState.value,
        phone = localPhoneState.value
    )

    Box(
        modifier = Modifier
            .semantics {
                this.disabled()
            }
            .background(
                color = BeColorUsage.themeExtra
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // A tap on any part of the column that no child handles clears focus from the fields.
        // indication = null keeps that tap from showing a ripple.
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { focusManager.clearFocus() }
                )
                .fillMaxSize()
                .background(
                    color = BeColorUsage.themeExtra
                )
        ) {
            // The loading flag is passed down so the back icon does nothing while a save is in
            // progress.
            BarLayout(isLoading = loadingState.value, onBackPress = onBackClick)
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .padding(
                        top = 12.dp
                    )
                    .background(
                        color = BeColorScheme.supportWhite
                    )
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            end = 12.dp,
                        )
                ) {
                    InputFields(
                        name = localNameState.value,
                        phone = localPhoneState.value,
                        focusRequester = focusRequester,
                        onContactPick = onOpenContacts,
                        onContactChange = { name, phone ->
                            localNameState.value = name
                            localPhoneState.value = phone
                            updateSaveButtonState(
                                saveBtnState = saveBtnState,
                                name = name,
                                phone = phone
                            )
                        }
                    )
                }
            }

            // Filling the remaining size with BottomCenter alignment pins the save row to the
            // bottom of the screen, below the fields.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                Row(
                    modifier = Modifier
                        .testTag("at_button_save_contact--$buttonPosition")
                        .background(
                            color = BeColorScheme.supportWhite
                        )
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 12.dp,
                            bottom = 12.dp
                        ),
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    BeButton(
                        uiState = saveBtnState.value,
                        onClick = {
                            if (!loadingState.value) {
                                // The guard stops a second save while one is loading. The values
                                // sent are the local copies, which include edits not yet in the
                                // view model.
                                onActionClick(
                                    localNameState.value,
                                    localPhoneState.value
                                )
                            }
                        }
                    )
                }
            }
        }

        // Loading स्क्रीन
        if (loadingState.value) {
            // This box sits on top of the form inside the outer Box. Its empty click handler takes
            // taps that land on it, so they do not reach the form underneath.
            Box(
                modifier = Modifier.clickable(
                    indication = null, interactionSource = remember { MutableInteractionSource() },
                    onClick = {}
                ),
                contentAlignment = Alignment.Center
            ) {
                val stroke: Dp = 4.dp
                CircularProgressIndicator(
                    modifier = Modifier
                        .drawBehind {
                            // The stroke is converted from dp to pixels, so a 4.dp stroke at
                            // density 2 is 8px. On a 40px-wide indicator the white disc drawn
                            // behind it then has radius (40 - 8) / 2 = 16.
                            val strokeValue = stroke.value * density
                            drawCircle(Color.White, radius = (size.width - strokeValue) / 2)
                            drawCircle(Color.White, radius = (size.width - strokeValue) / 2 - 1)
                        },
                    strokeWidth = stroke,
                    color = BeColorScheme.primaryYellow300
                )
            }
        }
    }
}

@Composable
private fun BarLayout(isLoading: Boolean, onBackPress: () -> Unit) {
    // The remembered interaction source is shared with the back icon's clickable so it survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                color = BeColorScheme.supportWhite
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp)
                .height(24.dp)
                .width(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The back icon is the only clickable part of the bar. Its handler checks isLoading at
            // click time.
            Image(
                painter = painterResource(id = R.drawable.ic_button_back),
                contentDescription = "",
                modifier = Modifier
                    .testTag("at_button_close_screen")
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = { if (!isLoading) onBackPress() }
                    ),
                contentScale = ContentScale.None,
                colorFilter = ColorFilter.tint(BeColorUsage.iconDefault)
            )
        }

        Text(
            modifier = Modifier
                .testTag("at_header_title")
                .padding(start = 16.dp),
            text = stringResource(id = R.string.new_contact),
            style = BeTypography.titleMediumBold,
            color = BeColorUsage.textDefault
        )
    }
}

/**
 * Holds no state of its own. Every change reports both name and phone, so the caller always
 * replaces the pair together.
 */
@Composable
fun InputFields(
    name: String,
    phone: String,
    focusRequester: FocusRequester,
    onContactPick: () -> Unit = {},
    onContactChange: (name: String, phone: String) -> Unit
) {
    // An empty phone is never marked as an error, so a blank field shows no error styling. Any
    // non-empty value that isInvalidPhoneNumber rejects does, for example the 11-character
    // "12345678901".
    val isPhoneNumberInvalid =
        isInvalidPhoneNumber(phone = phone) && phone.isNotEmpty()

    Row(
        modifier = Modifier
            .testTag("at_input_contact_name")
            .focusRequester(focusRequester)
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // Editing the name passes the current phone through unchanged. The right icon opens the
        // contact picker instead of changing the value.
        BeInputField(
            uiState = InputFieldUiState(
                size = InputFieldSize.MEDIUM,
                state = InputFieldState.DEFAULT,
                focusState = InputFieldFocusState.DEFAULT,
                // The contacts icon is the field's one tappable icon: it opens the contact picker.
                rightIconRes = R.drawable.be_ics_picon_user_contacts_5_24,
                placeholder = stringResource(id = R.string.input_contact_name_instruction),
                value = name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            ),
            onValueChange = { value ->
                onContactChange(value, phone)
            },
            onRightIconClick = {
                onContactPick()
            }
        )
    }

    Row(
        modifier = Modifier
            .testTag("at_input_contact_phone")
            .focusRequester(focusRequester)
            .padding(
                bottom = 12.dp
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        // Both the field state and the focus state switch to ERROR together. The right icon
        // reports an empty phone, which clears the error and disables saving.
        BeInputField(
            uiState = InputFieldUiState(
                size = InputFieldSize.MEDIUM,
                state = if (isPhoneNumberInvalid) InputFieldState.ERROR else InputFieldState.DEFAULT,
                focusState = if (isPhoneNumberInvalid) InputFieldFocusState.ERROR else InputFieldFocusState.DEFAULT,
                showLeftIcon = true,
                leftIconRes = R.drawable.be_ics_picon_technology_mobile_phone24,
                rightIconRes = R.drawable.be_ics_picon_user_interface_clear_data24,
                placeholder = stringResource(id = R.string.input_contact_phone_instruction),
                value = phone,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                )
            ),
            onValueChange = { value ->
                onContactChange(name, value)
            },
            onRightIconClick = {
                onContactChange(name, "")
            },
            bottomContent = {
                if (isPhoneNumberInvalid) {
                    // The helper text is shown under the phone field only while the phone is
                    // flagged as invalid.
                    Text(
                        text = stringResource(id = R.string.input_contact_phone_instruction),
                        color = BeColorUsage.textDefault
                    )
                }
            }
        )
    }
}

/**
 * The phone is invalid if the shared validator rejects it or if it is longer than 10 characters.
 * An 11-character number therefore fails even when the validator accepts it.
 */
fun isInvalidPhoneNumber(phone: String) = !phone.isValidPhoneNumber() || phone.length > 10

/**
 * The button is disabled if the name is empty, the phone is empty, or isInvalidPhoneNumber rejects
 * the phone. For example, name "A" with phone "" gives DISABLE. copy changes only the state and
 * keeps the label, type, width and size.
 */
fun updateSaveButtonState(
    saveBtnState: MutableState<ButtonUiState>,
    name: String,
    phone: String
) {
    // Empty phone is checked on its own so the result does not depend on how isValidPhoneNumber
    // treats an empty string.
    if (name.isEmpty() || isInvalidPhoneNumber(phone) || phone.isEmpty()) {
        saveBtnState.value =
            saveBtnState.value.copy(state = ButtonState.DISABLE)
    } else {
        saveBtnState.value =
            saveBtnState.value.copy(state = ButtonState.DEFAULT)
    }
}
