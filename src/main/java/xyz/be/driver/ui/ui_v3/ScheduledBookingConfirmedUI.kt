/*
 * Renders the confirmation block for a scheduled booking. It shows three bulleted label-and-value
 * rows (service, time, place) and then a free-text note, all in one padded column. Each row is
 * built the same way as one annotated string: the bullet from a string resource, a muted
 * regular-weight Vietnamese label, then the caller's value in the default color at semi-bold. The
 * composable holds no state and shows the four strings exactly as given, so the caller must format
 * the time and address beforehand.
 */
package xyz.be.driver.ui.ui_v3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import xyz.be.driver.R
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * An empty value still draws its row, with the bullet and label followed by nothing.
 */
@Composable
fun ScheduledBookingConfirmUI(
    serviceName: String,
    scheduleTime: String,
    address: String,
    note: String
) {
    // The column's 12dp top padding adds to the first row's own 12dp, giving 24dp above the
    // service line and 8dp between the later rows.
    Column(
        Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bullet is read once, inside composition as stringResource requires, so all three
        // rows share it. Each row then adds two spaces before its label.
        val singleDot = stringResource(R.string.single_dot)
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 12.dp),
            text = buildAnnotatedString {
                // This ParagraphStyle wraps both spans so that a wrapped second line keeps the
                // 18sp line height. With 14sp text, that leaves about 4sp between lines.
                withStyle(
                    style = ParagraphStyle(
                        lineHeight = 18.sp
                    )
                ) {
                    // The label and value spans share size, font and letter spacing and differ
                    // only in color and weight. This keeps both parts on one baseline within the
                    // row.
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append("$singleDot  Dịch vụ: ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        // maxLines counts the label too. A long service name wraps after the label
                        // and is cut with an ellipsis at the end of the second line.
                        append(serviceName)
                    }
                }
            },
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The time row repeats the service row's structure. Only its top padding (8dp instead of
        // 12dp), its label and its value differ.
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            text = buildAnnotatedString {
                withStyle(
                    style = ParagraphStyle(
                        lineHeight = 18.sp
                    )
                ) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append("$singleDot  Thời gian: ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append(scheduleTime)
                    }
                }
            },
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // The address row allows three lines instead of two, so longer addresses show more text
        // before the ellipsis.
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            text = buildAnnotatedString {
                withStyle(
                    style = ParagraphStyle(
                        lineHeight = 18.sp
                    )
                ) {
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textSub,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append("$singleDot  Địa điểm: ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = BeColorUsage.textDefault,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = BeTypography.beVietNamPro2022FontFamily,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append(address)
                    }
                }
            },
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
        // The note has no 8dp start padding, so it lines up with the column's 24dp edge instead of
        // the indented rows. With no maxLines or overflow set, it grows to its full length.
        Text(
            modifier = Modifier.padding(top = 12.dp).fillMaxWidth(),
            text = note,
            color = BeColorUsage.textSub,
            style = BeTypography.bodyMediumRegular
        )
    }
}
