/*
 * Composable content for the app-check screen that emits a full-size column layout node and fills
 * it with AppCheckingScreenUI. The UI is fed by three LiveData states from the activity's view
 * model and four callbacks bound to the activity. Each call either skips or runs the node sequence
 * in a fixed order. The measure policy and composition locals are read first, then the node is
 * created or reused, then the updater writes its properties, and only after that are the states
 * observed and the UI emitted. Trace start and end bracket the body while a trace runs.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import xyz.be.driver.ui.app_check.AppCheckingActivity
import xyz.be.driver.ui.app_check.AppCheckingScreenUI

class AppCheckingScreenContent(val activity: AppCheckingActivity) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                742711303,
                i,
                -1,
                "xyz.be.driver.ui.app_check.AppCheckingActivity.initUi.<anonymous> (AppCheckingActivity.kt:82)"
            )
        }
        // This modifier is materialized onto the column node below, so the column takes all
        // available space.
        val modifierFillMaxSize: Modifier = Modifier.fillMaxSize()
        composer.startReplaceableGroup(-483455358)
        val arrangementTop: Arrangement.Vertical = Arrangement.Top
        // The measure policy is built from Alignment.Companion and top arrangement before the node
        // exists, because the updater sets it on the node later.
        val columnMeasurePolicy: MeasurePolicy = ColumnMeasurePolicyFactory.columnMeasurePolicy(
            Alignment.Companion,
            arrangementTop,
            composer,
            0,
            -1323940314,
        )
        // Density, layout direction and view configuration are read from composition locals inside
        // this composition so the updater can copy them onto the node.
        val density: Density = composer.consume(LocalDensity)
        val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration: ViewConfiguration = composer.consume(LocalViewConfiguration)
        val constructor = ComposeUiNode.Companion.Constructor
        val materializerOf = materializerOf(modifierFillMaxSize)
        // Node emission needs a real Applier, so the check runs before any node is created or
        // reused.
        if (!(composer.applier is Applier<*>)) {
            invalidApplier()
        }
        composer.startReusableNode()
        // While inserting, a new node is built with the ComposeUiNode constructor; on
        // recomposition the node already in this slot is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updaterComposer: Composer = Updater<ComposeUiNode>(composer).composer
        // Runs the modifier materializer and the updater, which writes the measure policy,
        // density, layout direction and view configuration onto the node, inside one group.
        ComposeNodeEmitter.invokeWithGroup(
            0,
            materializerOf,
            ComposeNodeUpdater.createNodeUpdater(
                ComposeUiNode.Companion,
                updaterComposer,
                columnMeasurePolicy,
                updaterComposer,
                density,
                updaterComposer,
                layoutDirection,
                updaterComposer,
                viewConfiguration,
                composer,
                composer,
            ),
            composer,
            2058660585,
        )
        // Each LiveData is observed as Compose State with a starting value, an empty list for
        // items and false for loading and completed, so the UI has values before the first
        // emission.
        val state = AppCheckingActivity.accessGetViewModel(activity).getAppCheckItemList()
            .observeAsState(emptyList(), composer, 8)
        val state2 = AppCheckingActivity.accessGetViewModel(activity).isLoading()
            .observeAsState(false, composer, 56)
        val state3 = AppCheckingActivity.accessGetViewModel(activity).getAppCheckCompleted()
            .observeAsState(false, composer, 56)
        // The four callbacks each hold the activity and handle cancel, close, start and
        // description actions from the screen UI.
        AppCheckingScreenUI(
            state,
            state2,
            state3,
            AppCheckCancelReference(this.activity),
            CloseScreenAction(this.activity),
            AppCheckStartFunction(this.activity),
            AppCheckOpenDescriptionRef(this.activity),
            composer,
            0,
        )
        // Trace end is gated by TraceEndCheck on the composer, not by a second isTraceInProgress
        // check.
        if (TraceEndCheck.shouldEndTrace(composer)) {
            traceEventEnd()
        }
    }
}
