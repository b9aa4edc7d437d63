/*
 * Builds the Compose screen where the driver shows a VNPay QR code at the end of a ride and waits
 * for the customer to pay. QRCodeVnPayScreen turns the view model's LiveData into State objects
 * and passes them, along with activity callbacks, to QRCodeVnPayUI. While the customer has not
 * paid, QRCodeVnPayUI shows the fare and QR bitmap through paySuccess02Page and a change-to-cash
 * button that a countdown keeps disabled. Once paid, it shows a success layout with a done button.
 * AppLayout draws the header in colors that follow the paid flag, and a loading overlay above
 * everything swallows touches while loading is true.
 */
package xyz.be.driver.ui.endride.qr_code

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import java.util.concurrent.TimeUnit
import android.widget.ImageView
import unnamed.ProgressDrawHandler
import xyz.be.common.extension.formatCurrencyValue
import xyz.be.driver.R
import xyz.be.model.QRCodeInformation
import xyz.be.new_core_ui.components.button.BeButton
import xyz.be.new_core_ui.components.button.ButtonSize
import xyz.be.new_core_ui.components.button.ButtonState
import xyz.be.new_core_ui.components.button.ButtonType
import xyz.be.new_core_ui.components.button.ButtonUiState
import xyz.be.new_core_ui.components.button.ButtonWidthType
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * The DefaultLocale suppression covers the locale-less String.format call that builds the
 * countdown text below.
 */
@SuppressLint("DefaultLocale")
@Composable
fun QRCodeVnPayUI(
    loadingState: State<Boolean>,
    customerIsPaidState: State<Boolean>,
    qRCodeInformationState: State<QRCodeInformation>,
    qrCodeBitmapState: State<Bitmap>,
    remainingDurationState: State<Int?>,
    onCloseClickListener: () -> Unit,
    onChangeToCashClickListener: () -> Unit,
    onDoneClickListener: () -> Unit
) {
	
	rememberCoroutineScope()
	
	val qrInfo = qRCodeInformationState.value
	
	val customerIsPaid = customerIsPaidState.value
	// The background is white when paid and dark while waiting, and AppLayout flips its icon and
	// title colors on the same flag so the header stays readable on either background.
	val backgroundColor = if (customerIsPaid) BeColorScheme.supportWhite else BeColorScheme.neutral900
	
	// A Box is used so that the loading overlay declared after the Column stacks on top of the
	// whole screen.
	Box(
		modifier = Modifier
			.semantics(mergeDescendants = false) {
			}
			.background(backgroundColor)
			.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		Column(
			modifier = Modifier.fillMaxSize(),
			verticalArrangement = Arrangement.Top
		) {
			
			AppLayout(
				customerIsPaid = customerIsPaidState.value,
				onCloseClickListener = onCloseClickListener
			)
			
			// An empty 1dp-tall Row with a background acts as a horizontal divider under the
			// header.
			Row(
				modifier = Modifier
					.background(BeColorScheme.neutral25)
					.height(1.dp)
					.fillMaxWidth(),
				horizontalArrangement = Arrangement.Start
			) {
			
			}
			
			// Reading the state value here makes the screen recompose and swap layouts as soon as
			// the paid flag changes.
			if (customerIsPaidState.value) {
				//QR Code Pay success
				Box(
					modifier = Modifier
						.weight(1f)
						.fillMaxSize()
				) {
					AsyncImage(
						model = R.drawable.bg_haft_confetti,
						contentDescription = "",
						modifier = Modifier.fillMaxSize(),
						contentScale = ContentScale.Fit
					)
					
					Column(
						modifier = Modifier
							.padding(16.dp)
							.fillMaxSize(),
						verticalArrangement = Arrangement.Center,
						horizontalAlignment = Alignment.CenterHorizontally,
					) {
						// A 96dp green circle with a centered 64dp check icon.
						Box(
							modifier = Modifier
								.width(96.dp)
								.height(96.dp)
								.aspectRatio(1f)
								.background(
									BeColorScheme.extendedGreen100,
									CircleShape
								),
							contentAlignment = Alignment.Center
						) {
							Image(
								modifier = Modifier
									.height(64.dp)
									.width(64.dp),
								painter = painterResource(id = R.drawable.ic_done),
								contentDescription = "", contentScale = ContentScale.Fit
							)
						}
						Text(
							modifier = Modifier.padding(
								top = 24.dp,
								start = 0.dp,
								end = 0.dp,
								bottom = 12.dp
							),
							text = stringResource(id = R.string.paid_success),
							color = BeColorUsage.textDefault,
							style = BeTypography.titleBigBold
						)
						
						Text(
							modifier = Modifier.padding(
								top = 0.dp,
								start = 24.dp,
								end = 24.dp,
								bottom = 0.dp
							),
							text = stringResource(id = R.string.customer_paid_success),
							color = BeColorUsage.textSub,
							textAlign = TextAlign.Center,
							style = BeTypography.titleMediumSemi
						)
					}
				}
				
				Row(
					modifier = Modifier
						.background(BeColorScheme.neutral25)
						.height(1.dp)
						.fillMaxWidth(),
					horizontalArrangement = Arrangement.Start
				) {
				
				}
				
				// The testTag values on these rows and on the header are the hooks that UI tests
				// look up.
				Row(
					horizontalArrangement = Arrangement.Start,
					modifier = Modifier
						.testTag("at_button_done")
						.fillMaxWidth()
						.padding(
							start = 16.dp,
							end = 16.dp,
							top = 12.dp,
							bottom = 12.dp
						)
				) {
					BeButton(
						uiState = ButtonUiState(
							type = ButtonType.PRIMARY,
							widthType = ButtonWidthType.FULL,
							state = ButtonState.DEFAULT,
							size = ButtonSize.BIG,
							label = "X\u00e1c nh\u1eadn th\u00e0nh c\u00f4ng"
						),
						onClick = { onDoneClickListener() }
					)
				}
				
			} else {
				//QR Code Pay waiting
				LazyColumn(
					modifier = Modifier
						.fillMaxWidth()
						.weight(1f)
				) {
					// Adds a single lazy item holding the fare and the QR image, so it scrolls if
					// the screen is too short.
					paySuccess02Page(
						qrInfo = qrInfo,
						qrCodeBitmapState = qrCodeBitmapState
					)
				}
				Row(
					horizontalArrangement = Arrangement.Start,
					modifier = Modifier
						.testTag("at_button_change_to_cash")
						.fillMaxWidth()
						.padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp)
				) {
					// The button starts disabled with the plain title. If the remaining duration
					// is null, it stays that way. A positive count appends the time and keeps the
					// button disabled. Zero or below enables it with the plain title.
					var title = stringResource(R.string.change_vnpay_to_cash)
					var uiState = ButtonState.DISABLE
					remainingDurationState.value?.let { seconds ->
						val minutes = TimeUnit.SECONDS.toMinutes(seconds.toLong())
						// Splits the count into minutes and seconds. For example, 125 seconds
						// gives minutes = 2, remainSec = 125 - 120 = 5, and the title suffix "
						// (02:05)". toSeconds returns a Long, so remainSec is a Long, which %02d
						// accepts.
						val remainSec = seconds - TimeUnit.MINUTES.toSeconds(minutes)
						val formattedTime = "%02d:%02d".format(minutes, remainSec)
						if (seconds > 0) {
							title += " ($formattedTime)"
						} else {
							uiState = ButtonState.DEFAULT
							title = stringResource(R.string.change_vnpay_to_cash)
						}
					}
					
					BeButton(
						uiState = ButtonUiState(
							type = ButtonType.INVERT,
							widthType = ButtonWidthType.FULL,
							state = uiState,
							size = ButtonSize.BIG,
							label = title
						),
						onClick = { onChangeToCashClickListener() }
					)
				}
			}
		}
		
		// Loading indicator
		if (loadingState.value) {
			// One value sets both the indicator's stroke and the draw handler.
			val strokeWidth = 4.dp
			// remember keeps the same interaction source across recompositions of the overlay.
			val interactionSource = remember { MutableInteractionSource() }
			// Consumes clicks so the content underneath can't be used while loading
			Box(
				modifier = Modifier.fillMaxSize().clickable(
					interactionSource = interactionSource,
					indication = null,
					onClick = {}
				),
				contentAlignment = Alignment.Center
			) {
				// remember creates the draw handler once for as long as the overlay stays in
				// composition, and it gets the same stroke width as the indicator.
				CircularProgressIndicator(
					modifier = Modifier
						.drawBehind(remember { ProgressDrawHandler(strokeWidth, 7) }),
					color = BeColorScheme.primaryYellow300,
					strokeWidth = strokeWidth
				)
			}
		}
	}
}

@Composable
private fun AppLayout(
	customerIsPaid: Boolean,
	onCloseClickListener: () -> Unit
) {
	// A 56dp header row where the 24dp close area sits on the left and the title's weight(1f)
	// takes the rest of the width.
	Row(
		modifier = Modifier
			.fillMaxWidth()
			.height(56.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Leading
		Row(
			modifier = Modifier
				.padding(start = 16.dp)
				.height(24.dp)
				.width(24.dp),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.CenterVertically
		) {
			//Close Button
			val interactionSource = remember { MutableInteractionSource() }
			// indication = null removes the ripple. In QRCodeVnPayScreen, the close callback
			// finishes the activity.
			Image(
				modifier = Modifier
					.testTag("at_button_close_screen")
					.clickable(
						interactionSource = interactionSource,
						indication = null,
						enabled = true,
						onClick = onCloseClickListener
					),
				painter = painterResource(id = R.drawable.be_ics_picon_user_interface_close24),
				contentDescription = "",
				contentScale = ContentScale.None,
				colorFilter = ColorFilter.tint(
					if (customerIsPaid) BeColorUsage.iconDefault
					else BeColorScheme.supportWhite
				)
			)
		}
		
		// Title
		Text(
			modifier = Modifier
				.testTag("at_qr_code_title")
				.padding(start = 16.dp)
				.weight(1f),
			text = stringResource(R.string.pay_qr_code),
			color = if (customerIsPaid) BeColorUsage.textDefault else BeColorScheme.supportWhite,
			style = BeTypography.titleMediumBold
		)
	}
}

/** The screen's frame: the content fills the whole window. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
	// The content is placed in a Box that fills the available space.
	Box(modifier = Modifier.fillMaxSize()) { content() }
}

/** The VNPay QR screen over its view model's state; the buttons go to the screen's own actions. */
@Composable
fun QRCodeVnPayScreen(activity: QRCodeVnPayActivity) {
	// The activity owns the view model and also provides the close, change-to-cash and end-ride
	// actions wired below.
	val viewModel = activity.viewModel
	// observeAsState needs a value to use before the first emission. The flags start false, the QR
	// info starts as an all-empty placeholder, and the bitmap starts as a remembered 1x1 image so
	// it is not reallocated on each recomposition. The remaining duration starts null, which keeps
	// the change-to-cash button disabled until a count arrives.
	QRCodeVnPayUI(
		loadingState = viewModel.isLoading.observeAsState(false),
		customerIsPaidState = viewModel.customerIsPaid.observeAsState(false),
		qRCodeInformationState = viewModel.qrCodeInfo.observeAsState(QRCodeInformation(0, "", "", 0.0, 0.0)),
		qrCodeBitmapState = viewModel.qrCodeBitmap.observeAsState(remember { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) }),
		remainingDurationState = viewModel.remainingDuration.observeAsState(),
		onCloseClickListener = { activity.finish() },
		onChangeToCashClickListener = { activity.onChangeToCashClicked() },
		onDoneClickListener = { activity.onEndRide() }
	)
}

/** The waiting page: the amount the customer pays and the QR code to scan. */
fun LazyListScope.paySuccess02Page(
	qrInfo: QRCodeInformation,
	qrCodeBitmapState: State<Bitmap>
) {
	// The bitmap state is read inside the item, so a new QR bitmap recomposes only this item.
	item {
		val qrCodeBitmap = qrCodeBitmapState.value
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.padding(16.dp),
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The fare is shown in white on the dark waiting background, formatted by the shared
			// currency extension.
			Text(
				text = qrInfo.fare.formatCurrencyValue(),
				color = BeColorScheme.supportWhite,
				style = BeTypography.titleBigBold
			)
			// The factory creates the ImageView once. update runs again whenever qrCodeBitmap
			// changes, pushing the new bitmap into the same view. The square aspect ratio and
			// white background frame the code at full width.
			AndroidView(
				factory = { ImageView(it) },
				modifier = Modifier
					.padding(top = 16.dp)
					.fillMaxWidth()
					.aspectRatio(1f)
					.background(BeColorScheme.supportWhite),
				update = { it.setImageBitmap(qrCodeBitmap) }
			)
		}
	}
}
