package xyz.be.driver.ui.dispatch.delivery_list

import android.text.TextUtils
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderStrokeKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.IntrinsicKt
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material.CardKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt
import unnamed.AppUiUtils
import unnamed.ComposeHelpers
import unnamed.ComposeHelpers2
import unnamed.ComposeUtilsKt
import unnamed.LayoutNodeHelpers
import unnamed.MiscUiHelper
import unnamed.RowWeightModifier
import unnamed.TsExtractorsFactory
import xyz.be.common.extension.CurrencyExtensionsKt
import xyz.be.driver.R
import xyz.be.model.CustomerInformation
import xyz.be.model.DropOffInformation
import xyz.be.model.GiftAttribute
import xyz.be.model.PaymentInformation
import xyz.be.new_core_ui.foundation.color.BeColorScheme
import xyz.be.new_core_ui.foundation.color.BeColorUsage
import xyz.be.new_core_ui.foundation.typography.BeTypography

/**
 * Item body passed to a lazy list as a four-argument function taking the item scope, the item
 * index, the composer and the change flags. All eight constructor values are captured once and
 * read on every call. dropOffInformations and expandedStates are indexed by the item index and
 * customerInformation.getDropOffInfo receives it too, so both lists need an entry at every index
 * the list passes in, or the reads throw IndexOutOfBoundsException. selectedInformation is only
 * tested for null, and orderList only for its size.
 */
class InProgressScreenItemContent(
    val dropOffInformations: List<DropOffInformation>,
    val itemCount: Int,
    val orderList: List<*>,
    val customerInformation: CustomerInformation,
    val selectedInformation: DropOffInformation?,
    val expandedStates: SnapshotStateList<Boolean>,
    val onDetailClick: (Int) -> Unit,
    val onChooseDelivery: (DropOffInformation) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Runs once for each index the list composes. It first adds to the incoming flags whether
     * itemScope and index changed. Then it either skips the whole body or emits the entry,
     * choosing between the in-progress layout and the plain layout with the same inStartedMode and
     * isDeliveryInProgress test that controls the banner. No value is returned; the effect is the
     * set of nodes left in the composition.
     */
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Starts from the caller's flags and gains this call's own change checks; only the bits
        // under the masks 0xe (item scope) and 0x70 (index) are added here.
        var dirty: Int
        // When the caller left the scope bits at zero, their state is unknown, so the composer is
        // asked directly: 4 marks the scope as changed and 2 as unchanged. Example: changed = 0
        // and the same scope object as last time gives dirty = 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
        } else {
            // The caller already filled in the scope bits, so they are kept as given and the
            // composer is not asked.
            dirty = changed
        }
        // The index gets the same treatment one slot higher: 32 for changed, 16 for unchanged.
        // Example: changed = 0, the same scope and a new index give dirty = 2 | 32 = 34.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip the item when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.getSkipping()) {
            // Leaves the nodes emitted earlier for this entry as they are and jumps past them, so
            // nothing below runs and no card bodies or tap handlers are rebuilt.
            composer.skipToGroupEnd()
        } else {
            // Trace hooks run only while a composition trace is being recorded; this start is
            // paired with traceEventEnd after both layout branches.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                )
            }
            // Takes this entry's drop-off by position; every later read of drop-off fields goes
            // through this one value.
            val dropOffInformation = dropOffInformations[index]
            // Keeps only the scope and index slots of dirty and passes them to the detail-card
            // bodies. Example: dirty = 34 gives 32 | 2 = 34, while a 128 coming in from the caller
            // is dropped because it lies outside both masks.
            val itemChanged = (dirty and 0x70) or (dirty and 0xe)
            // The bottom padding is 16 dp only on the last entry and only when orderList does not
            // hold exactly one element. Example: itemCount = 3, index = 2 and orderList.size = 2
            // give 16 dp; orderList.size = 1, or index = 1, gives 0 dp.
            val bottomPadding = Dp.constructor_impl(if (index == itemCount - 1 && orderList.size != 1) 16f else 0f)
            // 16 dp is reused for the default top padding, the banner's top gap, the content
            // area's start, top and end insets, and the note text's side insets.
            val defaultPadding = 16f
            // Stays 16 dp unless the banner is drawn; the column of whichever layout branch runs
            // uses it as its top padding.
            var topPadding = Dp.constructor_impl(defaultPadding)
            // Banner test. The layout choice below repeats exactly this test, so the banner, the
            // zero top padding and the blue strip always appear together.
            if (customerInformation.inStartedMode && dropOffInformation.isDeliveryInProgress()) {
                // The banner carries its own 16 dp top gap, so the column below starts right
                // against it instead of adding a second gap.
                topPadding = Dp.constructor_impl(0f)
                // Full-width banner, offset 16 dp from above only.
                val bannerModifier = PaddingKt.`padding_qDBjuR0$default`(
                    SizeKt.`fillMaxWidth$default`(Modifier.Companion, 0.0f, 1, null),
                    0.0f, Dp.constructor_impl(defaultPadding), 0.0f, 0.0f, 13, null
                )
                val scheme = BeColorScheme.INSTANCE
                // The background is applied before the 12 dp horizontal and 4 dp vertical padding,
                // so the blue fill covers the padding and the text sits inset inside it.
                val paddedBannerModifier = PaddingKt.padding_VpY3zN4(
                    BackgroundKt.`background_bw27NRU$default`(bannerModifier, scheme.getExtendedBlue500_0d7_KjU(), null, 2, null),
                    Dp.constructor_impl(12f),
                    Dp.constructor_impl(4f)
                )
                // Banner children are centred vertically in the row.
                val centerVertically: Alignment.Vertical = Alignment.Companion.getCenterVertically()
                // Opens the banner row's outer group. The key is a fixed constant, and a changed
                // key would make the runtime treat the row as new on the next composition.
                composer.startReplaceableGroup(693286680)
                // The row measure policy comes from ComposeHelpers2.rowMeasurePolicyGroup, given
                // the vertical centring and Arrangement.INSTANCE.
                val measurePolicy: MeasurePolicy = ComposeHelpers2.rowMeasurePolicyGroup(Arrangement.INSTANCE, centerVertically, composer, 48, -1323940314)
                // These three locals are read for this node. Reading a composition local during
                // composition ties this entry to it, so a change in density, direction or view
                // configuration recomposes the entry.
                val density: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                // The node factory and modifier materializer are set up before the node starts,
                // because createNode needs the constructor and the materializer has to run against
                // the node that was just started.
                val nodeCompanion = ComposeUiNode.Companion
                val constructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                // The materializer is built from paddedBannerModifier, so the blue fill and insets
                // belong to the row node itself and not to its text.
                val materializer: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(paddedBannerModifier)
                // Nodes may only be emitted into a composer backed by an Applier; otherwise
                // invalidApplier stops composition before any node is started.
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                // Must come before createNode or useNode, and needs a matching endNode once the
                // node's children are done.
                composer.startReusableNode()
                // On the first composition of this slot a new layout node is created. On
                // recomposition the existing node is reused, so its children update in place
                // instead of being rebuilt.
                if (composer.getInserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Reuse is switched off before the node's properties are written.
                composer.disableReusing()
                // Wraps the composer as the updater through which the node's properties are
                // written.
                val nodeComposer = Updater.constructor_impl(composer)
                // TsExtractorsFactory.invokeWithGroup receives the materializer and an updater
                // built from the measure policy and the three locals. The banner text is emitted
                // right after this call, inside the row just started.
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer,
                        measurePolicy,
                        nodeComposer,
                        density,
                        nodeComposer,
                        layoutDirection,
                        nodeComposer,
                        viewConfiguration,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // The label is looked up from a string resource on each composition, so a change
                // of locale or configuration updates it.
                val bannerText = StringResources_androidKt.stringResource(R.string.driver_is_delivering_this_order, composer, 0)
                val labelMediumSemi: TextStyle = BeTypography.INSTANCE.getLabelMediumSemi()
                // White label in the semibold label style from BeTypography, given an ellipsis for
                // overflow.
                TextKt.Text__4IGK_g(
                    bannerText, null, scheme.getSupportWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null,
                    0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 2, 0, null, labelMediumSemi, composer,
                    0, 3120, 55290
                )
                // No explicit endNode follows in this branch, so
                // ComposeUtilsKt.endReplaceableGroups is the only call left to close the banner
                // row before the entry's main layout opens.
                ComposeUtilsKt.endReplaceableGroups(composer)
            }
            // Read again for the layout choice; together with isDeliveryInProgress it gives the
            // same answer as the banner test above.
            val inStartedMode = customerInformation.inStartedMode
            // In-progress layout: a full-width box holding the main column and, after it, a 4 dp
            // blue strip that stretches to the column's height.
            if (inStartedMode && dropOffInformation.isDeliveryInProgress()) {
                // The two layout branches use different group keys, so switching from one to the
                // other replaces this entry's nodes instead of trying to reuse the other branch's
                // slots.
                composer.startReplaceableGroup(663551733)
                val modifierCompanion = Modifier.Companion
                // IntrinsicSize.Min gives the box a height that is bounded by its content, which
                // is what lets the strip's fillMaxHeight match the column; without it the strip
                // would have no bounded height to fill inside a scrolling list.
                val rootModifier = IntrinsicKt.height(
                    SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null),
                    IntrinsicSize.Min
                )
                // Opens the box that holds the main column and the strip.
                composer.startReplaceableGroup(733328855)
                val alignmentCompanion = Alignment.Companion
                // Box policy from MiscUiHelper.boxMeasurePolicyTopStart; the content of the box is
                // emitted after its node is set up below.
                val measurePolicy1: MeasurePolicy = MiscUiHelper.boxMeasurePolicyTopStart(alignmentCompanion, false, composer, 0, -1323940314)
                val density1: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection1: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration1: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                // Every node below repeats the same steps: read the locals, take the constructor,
                // build the materializer from the node's modifier, check the applier, start the
                // node, create or reuse it, then apply the updater.
                val nodeCompanion = ComposeUiNode.Companion
                val constructor1: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                // Materialized from rootModifier, so the box takes the full width and its height
                // from its content.
                val materializer1: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(rootModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor1)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // Updater for the box node; after the helper call below the box is open for
                // children.
                val nodeComposer1 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer1,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer1,
                        measurePolicy1,
                        nodeComposer1,
                        density1,
                        nodeComposer1,
                        layoutDirection1,
                        nodeComposer1,
                        viewConfiguration1,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // The main column carries the entry-level paddings: topPadding above (always 0 dp
                // in this branch, since the banner test passed) and bottomPadding below.
                val columnModifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, topPadding, 0.0f, bottomPadding, 5, null),
                    0.0f, 1, null
                )
                // Opens the main column; the top divider, the white content area, the charge line,
                // the optional choose block and the bottom divider are emitted into it.
                composer.startReplaceableGroup(-483455358)
                val arrangement = Arrangement.INSTANCE
                // Column arranged from the top through AppUiUtils.columnMeasurePolicy.
                val measurePolicy2: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, arrangement.getTop(), composer, 0, -1323940314)
                val density2: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection2: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration2: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor2: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer2: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(columnModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer2 = Updater.constructor_impl(composer)
                // After this the main column is open and ready for children.
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer2,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer2,
                        measurePolicy2,
                        nodeComposer2,
                        density2,
                        nodeComposer2,
                        layoutDirection2,
                        nodeComposer2,
                        viewConfiguration2,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // Colour scheme singleton; the dividers, white areas, card fills and borders below
                // all read their colours from it.
                val scheme = BeColorScheme.INSTANCE
                // Background for the top divider, in Neutral50.
                val topDividerBackground = BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral50_0d7_KjU(), null, 2, null)
                // 1 dp is used as the height of every divider and as the border width of every
                // card in this branch.
                val dividerHeight = 1f
                // MiscUiHelper.sizedFillWidth builds the divider's modifier from the height and
                // background; the divider row gets no children.
                val topDividerModifier = MiscUiHelper.sizedFillWidth(dividerHeight, topDividerBackground, 0.0f, 1, null, composer, 693286680)
                // Top-start row policy for the divider, from MiscUiHelper.rowMeasurePolicyTop.
                val measurePolicy3: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density3: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection3: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration3: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor3: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                // Materialized from the divider modifier, so the row draws only the 1 dp line.
                val materializer3: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(topDividerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer3 = Updater.constructor_impl(composer)
                // Sets up the empty divider row; the closing calls follow right after, with
                // nothing emitted inside.
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer3,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer3,
                        measurePolicy3,
                        nodeComposer3,
                        density3,
                        nodeComposer3,
                        layoutDirection3,
                        nodeComposer3,
                        viewConfiguration3,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // RowScopeInstance provides weight() for the title and charge texts later on;
                // those texts sit inside rows started below, not in this divider.
                val rowScope = RowScopeInstance.INSTANCE
                // Closes the divider row in reverse order of opening: the inner group, the node,
                // then the two outer groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The white content area fills the available space, and white is applied before
                // the padding so the inset edges stay white as well.
                val contentBackground = BackgroundKt.`background_bw27NRU$default`(
                    SizeKt.`fillMaxSize$default`(modifierCompanion, 0.0f, 1, null),
                    scheme.getSupportWhite_0d7_KjU(), null, 2, null
                )
                // 16 dp top inset inside the white area.
                val contentTopPadding = Dp.constructor_impl(defaultPadding)
                // 16 dp on start, top and end, none at the bottom, so the content area ends
                // directly on whatever follows it.
                val contentModifier = PaddingKt.`padding_qDBjuR0$default`(
                    contentBackground, Dp.constructor_impl(defaultPadding),
                    contentTopPadding, Dp.constructor_impl(defaultPadding), 0.0f, 8, null
                )
                // Opens the content column that holds the header, the optional note, the address
                // row, the charge divider and the charge line.
                composer.startReplaceableGroup(-483455358)
                // Top-arranged column policy, the same kind used for the main column.
                val measurePolicy4: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, arrangement.getTop(), composer, 0, -1323940314)
                val density4: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection4: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration4: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor4: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer4: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(contentModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer4 = Updater.constructor_impl(composer)
                // The content column is open after this call and its children follow.
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer4,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer4,
                        measurePolicy4,
                        nodeComposer4,
                        density4,
                        nodeComposer4,
                        layoutDirection4,
                        nodeComposer4,
                        viewConfiguration4,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // The header row spans the full width so that the weighted title can take whatever
                // the gift icon leaves.
                val headerModifier = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                // Header children are centred vertically, so a 24 dp icon and a taller or shorter
                // title line up on their centres.
                val centerVertically: Alignment.Vertical = alignmentCompanion.getCenterVertically()
                // Opens the header row's outer group.
                composer.startReplaceableGroup(693286680)
                // Same centred row policy as the banner.
                val measurePolicy5: MeasurePolicy = ComposeHelpers2.rowMeasurePolicyGroup(arrangement, centerVertically, composer, 48, -1323940314)
                val density5: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection5: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration5: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor5: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer5: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(headerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor5)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer5 = Updater.constructor_impl(composer)
                // Unlike the other rows, the header goes through AppUiUtils.invokeWithNestedGroup
                // with one more key. Its closing sequence has one extra endReplaceableGroup right
                // after the gift icon, which matches that extra key.
                AppUiUtils.invokeWithNestedGroup(
                    0,
                    materializer5,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer5,
                        measurePolicy5,
                        nodeComposer5,
                        density5,
                        nodeComposer5,
                        layoutDirection5,
                        nodeComposer5,
                        viewConfiguration5,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585,
                    -733018187
                )
                // The gift attribute decides both whether the icon appears and, below, whether a
                // note is drawn.
                val giftAttribute: GiftAttribute? = dropOffInformation.giftAttribute
                // 1 when the icon should be shown, 0 when it should not.
                var showGiftIcon: Int
                // The icon is shown only when the attribute exists and isGift is true; a missing
                // attribute and isGift = false both leave the flag at 0.
                if (giftAttribute != null) {
                    val gift = giftAttribute.isGift
                    showGiftIcon = 1
                    if (!gift) {
                        showGiftIcon = 0
                    }
                } else {
                    showGiftIcon = 0
                }
                // The icon's nodes exist only when the flag is set; the title takes the whole row
                // otherwise.
                if (showGiftIcon != 0) {
                    // Gift icon from a drawable resource.
                    val giftPainter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_gift_delivery, composer, 0)
                    // Tagged at_gift_icon for UI tests, with an 8 dp gap on the end side before
                    // the title.
                    val giftModifier = PaddingKt.`padding_qDBjuR0$default`(
                        TestTagKt.testTag(modifierCompanion, "at_gift_icon"),
                        0.0f, 0.0f, Dp.constructor_impl(8f), 0.0f, 11, null
                    )
                    // 24 dp square; the image is not scaled, because ContentScale None is passed
                    // below.
                    val iconSize = 24f
                    // The content description is an empty string.
                    ImageKt.Image(
                        giftPainter, "",
                        SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(giftModifier, Dp.constructor_impl(iconSize)), Dp.constructor_impl(iconSize)),
                        null, ContentScale.Companion.getNone(), 0.0f, null, composer, 25016, 104
                    )
                }
                // The extra close for the header row, matching the additional key given to
                // AppUiUtils.invokeWithNestedGroup.
                composer.endReplaceableGroup()
                val titleColor = if (customerInformation.inStartedMode && dropOffInformation.isDeliveryInProgress())
                    BeColorUsage.INSTANCE.getTextInfo_0d7_KjU() else BeColorUsage.INSTANCE.getTextDefault_0d7_KjU()
                // One-element argument array for the title's format string.
                val formatArgs = arrayOfNulls<Any>(1)
                val priority = dropOffInformation.priority
                // The title uses the drop-off priority, falling back to 1 when priority is null.
                // Example: priority 3 passes 3; a null priority passes 1.
                formatArgs[0] = priority ?: 1
                // Formatted string resource; the argument array is passed as built above.
                val title = StringResources_androidKt.stringResource(R.string.delivery_drop_off_point_no, formatArgs, composer, 64)
                val typography = BeTypography.INSTANCE
                val titleBigBold: TextStyle = typography.getTitleBigBold()
                // The title takes the rest of the header through weight 1. Its test tag joins the
                // raw priority to the text, so a null priority gives the tag
                // at_drop_off_point_null while the title still shows 1.
                TextKt.Text__4IGK_g(
                    title,
                    TestTagKt.testTag(
                        RowWeightModifier.weight(rowScope, modifierCompanion, 1.0f, false, 2, null),
                        "at_drop_off_point_" + dropOffInformation.priority
                    ),
                    titleColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, titleBigBold, composer, 0, 0, 65528
                )
                // Closes the header row: inner group, node, then the two outer groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Group around the optional note, so whether the note is present does not shift
                // the slots of the siblings that follow.
                composer.startReplaceableGroup(-1509553082)
                // Gift attribute read again, this time for its note.
                val noteAttribute: GiftAttribute? = dropOffInformation.giftAttribute
                // TextUtils.isEmpty returns true for null and for an empty string, so a missing
                // attribute, a missing note and an empty note all skip this block.
                if (!TextUtils.isEmpty(noteAttribute?.note)) {
                    // 8 dp is both the gap above the note box and the note text's top and bottom
                    // inset.
                    val notePadding = 8f
                    // Note box: 8 dp below the header, full width, an orange-100 fill with 4 dp
                    // rounded corners; the fill is applied after the padding, so the gap above
                    // stays uncoloured.
                    val noteModifier = BackgroundKt.background_bw27NRU(
                        SizeKt.`fillMaxWidth$default`(
                            PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, Dp.constructor_impl(notePadding), 0.0f, 0.0f, 13, null),
                            0.0f, 1, null
                        ),
                        scheme.getExtendedOrange100_0d7_KjU(),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4f))
                    )
                    // Note row children are centred vertically.
                    val noteCenterVertically: Alignment.Vertical = alignmentCompanion.getCenterVertically()
                    // Opens the note row's outer group.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy6: MeasurePolicy = ComposeHelpers2.rowMeasurePolicyGroup(arrangement, noteCenterVertically, composer, 48, -1323940314)
                    val density6: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection6: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration6: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor6: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    // Materialized from noteModifier, so the rounded orange shape belongs to the
                    // row node.
                    val materializer6: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(noteModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor6)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer6 = Updater.constructor_impl(composer)
                    // Here the materializer is called directly and the following group is opened
                    // explicitly, whereas most other rows hand both to a helper.
                    materializer6.invoke(
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer6,
                            measurePolicy6,
                            nodeComposer6,
                            density6,
                            nodeComposer6,
                            layoutDirection6,
                            nodeComposer6,
                            viewConfiguration6,
                            composer,
                            composer
                        ), composer, 0
                    )
                    // Group that the note text is emitted into.
                    composer.startReplaceableGroup(2058660585)
                    val noteGiftAttribute: GiftAttribute? = dropOffInformation.giftAttribute
                    // The non-null assertion holds because this block runs only when the note was
                    // non-empty, as long as giftAttribute returns the same object on both reads.
                    val note = noteGiftAttribute?.note!!
                    // The note uses the regular body style and the secondary text colour.
                    val bodyBigRegular: TextStyle = typography.getBodyBigRegular()
                    val noteColor = BeColorUsage.INSTANCE.getTextSub_0d7_KjU()
                    // Tagged at_gift_note for UI tests.
                    val noteTextModifier = TestTagKt.testTag(modifierCompanion, "at_gift_note")
                    val noteStartPadding = Dp.constructor_impl(defaultPadding)
                    val noteEndPadding = Dp.constructor_impl(defaultPadding)
                    // The note text is inset 16 dp on the sides and 8 dp at top and bottom inside
                    // the orange box.
                    TextKt.Text__4IGK_g(
                        note,
                        PaddingKt.padding_qDBjuR0(
                            noteTextModifier, noteStartPadding, Dp.constructor_impl(notePadding),
                            noteEndPadding, Dp.constructor_impl(notePadding)
                        ),
                        noteColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, bodyBigRegular, composer, 0, 0, 65528
                    )
                    // Only ComposeUtilsKt.endReplaceableGroups follows the note text, so it is the
                    // call that must close the note row before the note group ends.
                    ComposeUtilsKt.endReplaceableGroups(composer)
                }
                // Closes the optional-note group. It runs whether or not the note was drawn, so
                // starts and ends stay balanced on both paths.
                composer.endReplaceableGroup()
                // The address row sits 20 dp below the header, or below the note when there is
                // one.
                val addressRowModifier = PaddingKt.`padding_qDBjuR0$default`(
                    SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null),
                    0.0f, Dp.constructor_impl(20f), 0.0f, 0.0f, 13, null
                )
                // Opens the address row, which holds the pin box on the start side and the address
                // column after it.
                composer.startReplaceableGroup(693286680)
                // Children are aligned to the top, so the pin lines up with the first address line
                // and not with the middle of a wrapped address.
                val measurePolicy7: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density7: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection7: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration7: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor7: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer7: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(addressRowModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor7)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer7 = Updater.constructor_impl(composer)
                materializer7.invoke(
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer7,
                        measurePolicy7,
                        nodeComposer7,
                        density7,
                        nodeComposer7,
                        layoutDirection7,
                        nodeComposer7,
                        viewConfiguration7,
                        composer,
                        composer
                    ), composer, 0
                )
                // Group that the pin box and the address column are emitted into.
                composer.startReplaceableGroup(2058660585)
                // The box centres its children and draws them on top of one another, so the
                // priority number is painted over the pin image.
                val center: Alignment = alignmentCompanion.getCenter()
                // Opens the pin box's outer group.
                composer.startReplaceableGroup(733328855)
                // Box measure policy from BoxKt.rememberBoxMeasurePolicy, remembered for the
                // centre alignment with propagateMinConstraints set to false.
                val measurePolicy8: MeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
                // Density is read through ComposeHelpers.consumeDensityInGroup together with a
                // group key and cast to Density; the other two locals are read directly.
                val density8 = ComposeHelpers.consumeDensityInGroup(composer, -1323940314) as Density
                val layoutDirection8: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration8: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor8: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                // The box has no modifier of its own, so it is exactly as large as its largest
                // child, the 24 dp pin.
                val materializer8: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(modifierCompanion)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor8)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer8 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer8,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer8,
                        measurePolicy8,
                        nodeComposer8,
                        density8,
                        nodeComposer8,
                        layoutDirection8,
                        nodeComposer8,
                        viewConfiguration8,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // Drop-off pin drawable.
                val pinPainter: Painter = PainterResources_androidKt.painterResource(R.drawable.be_ics_picon_dropoffpinstop24, composer, 0)
                val contentScaleCompanion = ContentScale.Companion
                // ContentScale None, so the drawable is drawn at its own size inside the 24 dp
                // bounds.
                val none: FixedScale = contentScaleCompanion.getNone()
                // Tagged at_drop_off_icon, and moved 2 dp down from the top of the row.
                val pinModifier = PaddingKt.`padding_qDBjuR0$default`(
                    TestTagKt.testTag(modifierCompanion, "at_drop_off_icon"),
                    0.0f, Dp.constructor_impl(2f), 0.0f, 0.0f, 13, null
                )
                // 24 dp square for the pin.
                val pinSize = 24f
                ImageKt.Image(
                    pinPainter, "",
                    SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(pinModifier, Dp.constructor_impl(pinSize)), Dp.constructor_impl(pinSize)),
                    null, none, 0.0f, null, composer, 25016, 104
                )
                // The priority is drawn on the pin only when one is set.
                val priorityNumber = dropOffInformation.priority
                // Group around the optional number, so its presence does not change the slots
                // after it.
                composer.startReplaceableGroup(-733013525)
                // A null priority draws the bare pin, while the title above still shows 1 for the
                // same entry.
                if (priorityNumber != null) {
                    // Priority rendered with toString. Example: 12 shows as 12.
                    val priorityText = priorityNumber.toString()
                    // Small semibold caption style for the number.
                    val captionSmallSemi: TextStyle = typography.getCaptionSmallSemi()
                    val priorityColor = BeColorUsage.INSTANCE.getTextDefault_0d7_KjU()
                    // The 4 dp bottom padding lifts the number slightly above the box's centre.
                    TextKt.Text__4IGK_g(
                        priorityText,
                        PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(4f), 7, null),
                        priorityColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionSmallSemi, composer, 48, 0, 65528
                    )
                }
                // Closes the priority group on both paths.
                composer.endReplaceableGroup()
                // Closes the pin box: inner group, node, then the two outer groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Inside the row the address column takes the full width that remains after the
                // pin box.
                val addressColumnBase = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                // 8 dp is the gap after the pin and, below, the spacing and corner radius of the
                // detail and recipient cards.
                val smallPadding = 8f
                // 8 dp on the start side only, separating the address from the pin.
                val addressColumnModifier = PaddingKt.`padding_qDBjuR0$default`(
                    addressColumnBase, Dp.constructor_impl(smallPadding), 0.0f, 0.0f, 0.0f, 14, null
                )
                // Opens the address column, which holds the address text, the detail card and the
                // recipient card.
                composer.startReplaceableGroup(-483455358)
                // Top-arranged column policy.
                val measurePolicy9: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, arrangement.getTop(), composer, 0, -1323940314)
                val density9: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection9: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration9: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor9: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer9: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(addressColumnModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor9)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer9 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer9,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer9,
                        measurePolicy9,
                        nodeComposer9,
                        density9,
                        nodeComposer9,
                        layoutDirection9,
                        nodeComposer9,
                        viewConfiguration9,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // getDropOffInfo gives the two parts of the address for this index: first is
                // passed through getAddressName and shown as the name, second is shown as the
                // detail text.
                val dropOffInfo: Pair<String, String> = customerInformation.getDropOffInfo(index)
                // One AnnotatedString holds both parts so they wrap and ellipsize as one text.
                val builder = AnnotatedString.Builder(0, 1, null)
                // The outer paragraph style sets a 24 sp line height for both spans.
                val paragraphStyleIndex = builder.pushStyle(
                    ParagraphStyle(null, null, TextUnitKt.getSp(24), null, null, null, null, null, 251, null)
                )
                // Declared outside the try so it remains usable after the builder work, for the
                // charge texts and the link colours below.
                val usage: BeColorUsage
                // Each pushStyle is matched by a pop inside finally, so the builder's style stack
                // stays balanced even if an append throws.
                try {
                    usage = BeColorUsage.INSTANCE
                    // The name span uses the default text colour.
                    val nameColor = usage.getTextDefault_0d7_KjU()
                    val nameLetterSpacing = TextUnitKt.getSp(0)
                    val nameFontFamily: FontFamily = typography.getBeVietNamPro2022FontFamily()
                    val fontWeightCompanion = FontWeight.Companion
                    // The name is semibold, which is the only difference from the detail span.
                    val semiBold: FontWeight = fontWeightCompanion.getSemiBold()
                    val nameFontSize = TextUnitKt.getSp(16)
                    // Name span: default colour, 16 sp, semibold, the typography's font family,
                    // zero letter spacing.
                    val nameStyleIndex = builder.pushStyle(
                        SpanStyle(
                            nameColor, nameFontSize, semiBold, null, null,
                            nameFontFamily, null, nameLetterSpacing, null, null, null, 0L, null, null, 16216, null
                        )
                    )
                    try {
                        // The name comes from getAddressName, applied to the first part.
                        builder.append(getAddressName(dropOffInfo.first))
                    } finally {
                        // Ends the name style, so the detail text that follows does not inherit
                        // semibold.
                        builder.pop(nameStyleIndex)
                    }
                    val detailColor = usage.getTextDefault_0d7_KjU()
                    val normal: FontWeight = fontWeightCompanion.getNormal()
                    val detailFontFamily: FontFamily = typography.getBeVietNamPro2022FontFamily()
                    val detailFontSize = TextUnitKt.getSp(16)
                    val detailLetterSpacing = TextUnitKt.getSp(0)
                    // Detail span: same colour, size, family and spacing as the name, with normal
                    // weight.
                    val detailStyleIndex = builder.pushStyle(
                        SpanStyle(
                            detailColor, detailFontSize, normal, null, null,
                            detailFontFamily, null, detailLetterSpacing, null, null, null, 0L, null, null, 16216, null
                        )
                    )
                    try {
                        // The second part is appended unchanged right after the name with no
                        // separator, so any space between them has to be part of the strings.
                        builder.append(dropOffInfo.second)
                    } finally {
                        builder.pop(detailStyleIndex)
                    }
                } finally {
                    // Ends the paragraph style last, since it was pushed first.
                    builder.pop(paragraphStyleIndex)
                }
                // A single styled paragraph with a bold name followed by regular detail text.
                val addressText: AnnotatedString = builder.toAnnotatedString()
                val textOverflowCompanion = TextOverflow.Companion
                val ellipsis = textOverflowCompanion.getEllipsis_gIe3tQ8()
                // Address text tagged at_drop_off_name and ellipsized when it runs past its
                // allowed lines.
                TextKt.Text_IbK3jfQ(
                    addressText, TestTagKt.testTag(modifierCompanion, "at_drop_off_name"), 0L, 0L, null, null, null,
                    0L, null, null, 0L, ellipsis, false, 3, 0, null, null, null, composer, 48, 3120, 251900
                )
                // Passed unchanged to whichever detail-card body is drawn.
                val attributesCategory = dropOffInformation.attributesCategory
                // A null description becomes an empty string, so the card bodies always receive
                // text.
                var description = dropOffInformation.description
                if (description == null) {
                    description = ""
                }

                // Expanding detail of drop off part
                if (expandedStates[index]) {
                    // The expanded and collapsed cards use different group keys, so switching
                    // between them builds the new card instead of reusing the other card's slots.
                    composer.startReplaceableGroup(-477347410)
                    // Detail card frame: 8 dp above and below, full width. The frame is the same
                    // in both states; only the body differs.
                    val detailCardModifier = SizeKt.`fillMaxWidth$default`(
                        PaddingKt.`padding_qDBjuR0$default`(
                            modifierCompanion, 0.0f,
                            Dp.constructor_impl(smallPadding), 0.0f, Dp.constructor_impl(smallPadding), 5, null
                        ), 0.0f, 1, null
                    )
                    // White card fill.
                    val detailCardColor = scheme.getSupportWhite_0d7_KjU()
                    // 8 dp rounded corners, a 1 dp Neutral50 border and zero elevation.
                    // composableLambda wraps the body under its own key, which lets the card
                    // content recompose apart from the rest of the entry.
                    CardKt.Card_F_jzlyU(
                        detailCardModifier,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(smallPadding)),
                        detailCardColor, 0L,
                        BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(dividerHeight), scheme.getNeutral50_0d7_KjU()),
                        Dp.constructor_impl(0f),
                        ComposableLambdaKt.composableLambda(
                            composer, -1528069224, true,
                            DeliveryItemContent(
                                attributesCategory,
                                description,
                                expandedStates,
                                index,
                                itemChanged,
                                dropOffInformation
                            )
                        ) as Function2<*, *, *>,
                        composer, 1769478, 8
                    )
                    // Closes the expanded-card group.
                    composer.endReplaceableGroup()
                } else {
                    // Key of the collapsed-card group, different from the expanded one.
                    composer.startReplaceableGroup(-477331229)
                    // Same frame as the expanded card, so the card keeps its position and size
                    // when only its body changes.
                    val detailCardModifier = SizeKt.`fillMaxWidth$default`(
                        PaddingKt.`padding_qDBjuR0$default`(
                            modifierCompanion, 0.0f,
                            Dp.constructor_impl(smallPadding), 0.0f, Dp.constructor_impl(smallPadding), 5, null
                        ), 0.0f, 1, null
                    )
                    val detailCardColor = scheme.getSupportWhite_0d7_KjU()
                    // Same shape, fill, border and elevation as the expanded card; only
                    // DeliveryListItemContent is used as the body here.
                    CardKt.Card_F_jzlyU(
                        detailCardModifier,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(smallPadding)),
                        detailCardColor, 0L,
                        BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(dividerHeight), scheme.getNeutral50_0d7_KjU()),
                        Dp.constructor_impl(0f),
                        ComposableLambdaKt.composableLambda(
                            composer, 1723852961, true,
                            DeliveryListItemContent(
                                attributesCategory,
                                description,
                                expandedStates,
                                index,
                                itemChanged,
                                dropOffInformation
                            )
                        ) as Function2<*, *, *>,
                        composer, 1769478, 8
                    )
                    // Closes the collapsed-card group.
                    composer.endReplaceableGroup()
                }
                // The recipient card has 12 dp below it before the address column ends.
                val recipientCardModifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(12f), 7, null),
                    0.0f, 1, null
                )
                // White card fill.
                val recipientCardColor = scheme.getSupportWhite_0d7_KjU()
                // Same shape, border and elevation as the detail card. Its body receives the
                // drop-off, customerInformation and onDetailClick, which is how the detail
                // callback reaches this entry.
                CardKt.Card_F_jzlyU(
                    recipientCardModifier,
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(smallPadding)), recipientCardColor,
                    0L, BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(dividerHeight), scheme.getNeutral50_0d7_KjU()),
                    Dp.constructor_impl(0f),
                    ComposableLambdaKt.composableLambda(
                        composer, -951912707, true,
                        RecipientRowContent(dropOffInformation, customerInformation, onDetailClick)
                    ) as Function2<*, *, *>,
                    composer, 1769478, 8
                )
                // Four closes end the address column, and the next four end the address row, in
                // reverse order of opening.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Neutral25 divider above the charge line, 1 dp high.
                val chargeDividerModifier = MiscUiHelper.sizedFillWidth(
                    dividerHeight,
                    BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral25_0d7_KjU(), null, 2, null),
                    0.0f, 1, null, composer, 693286680
                )
                // Top-start row policy for the divider.
                val measurePolicy10: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density10: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection10: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration10: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor10: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer10: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chargeDividerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor10)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer10 = Updater.constructor_impl(composer)
                // Unlike the top divider, no closing calls follow this divider before the charge
                // row starts; it is set up through LayoutNodeHelpers.invokeWithGroup.
                LayoutNodeHelpers.invokeWithGroup(
                    0,
                    materializer10,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer10,
                        measurePolicy10,
                        nodeComposer10,
                        density10,
                        nodeComposer10,
                        layoutDirection10,
                        nodeComposer10,
                        viewConfiguration10,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // The charge row has 12 dp padding above and below, and none on the sides.
                val chargeRowModifier = PaddingKt.`padding_VpY3zN4$default`(modifierCompanion, 0.0f, Dp.constructor_impl(12f), 1, null)
                // Opens the charge row.
                composer.startReplaceableGroup(693286680)
                // Children are aligned to the top, so a title and a value of different heights
                // both start at the top.
                val measurePolicy11: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density11: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection11: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration11: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor11: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer11: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chargeRowModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor11)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer11 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer11,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer11,
                        measurePolicy11,
                        nodeComposer11,
                        density11,
                        nodeComposer11,
                        layoutDirection11,
                        nodeComposer11,
                        viewConfiguration11,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // Charge title from a string resource.
                val chargeTitle = StringResources_androidKt.stringResource(R.string.payment_info_charge_recipient, composer, 0)
                // Title and value share the medium semibold title style and the default text
                // colour.
                val chargeTitleStyle: TextStyle = typography.getTitleMediumSemi()
                val chargeTitleColor = usage.getTextDefault_0d7_KjU()
                val chargeTitleOverflow = textOverflowCompanion.getEllipsis_gIe3tQ8()
                // The title takes all free width through weight 1, which pushes the value to the
                // end of the row; tagged at_payment_info_charge_recipient_title.
                TextKt.Text__4IGK_g(
                    chargeTitle,
                    RowWeightModifier.weight(
                        rowScope, TestTagKt.testTag(modifierCompanion, "at_payment_info_charge_recipient_title"), 1.0f,
                        false, 2, null
                    ), chargeTitleColor, 0L, null, null, null, 0L, null, null, 0L,
                    chargeTitleOverflow, false, 1, 0, null, chargeTitleStyle, composer, 0, 3120, 55288
                )
                // Charge value for this drop-off.
                val paymentInformation: PaymentInformation? = dropOffInformation.paymentInformation
                // A missing paymentInformation shows the amount formatted from 0.0 instead of
                // hiding the row; the formatting is done by
                // CurrencyExtensionsKt.formatCurrencyValue.
                val chargeValue = CurrencyExtensionsKt.formatCurrencyValue(
                    if (paymentInformation != null) paymentInformation.chargeRecipient else 0.0
                )
                val chargeValueStyle: TextStyle = typography.getTitleMediumSemi()
                val chargeValueColor = usage.getTextDefault_0d7_KjU()
                val chargeValueOverflow = textOverflowCompanion.getEllipsis_gIe3tQ8()
                // Value text tagged at_payment_info_charge_recipient_value and ellipsized when it
                // does not fit.
                TextKt.Text__4IGK_g(
                    chargeValue, TestTagKt.testTag(modifierCompanion, "at_payment_info_charge_recipient_value"),
                    chargeValueColor, 0L, null, null, null, 0L, null, null, 0L, chargeValueOverflow, false, 1, 0,
                    null, chargeValueStyle, composer, 48, 3120, 55288
                )
                // The first four closes end the charge row; the next four end the node that
                // encloses it.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(-918583997)
                if (!dropOffInformation.isDeliveryInProgress() && (customerInformation.inStartedMode || selectedInformation != null)) {
                    // The hit area is the whole full-width white block. The tap handler is built
                    // from onChooseDelivery and this row's dropOffInformation. pointerInput is
                    // keyed on dropOffInformation.
                    val chooseModifier = SuspendingPointerInputFilterKt.pointerInput(
                        SizeKt.`fillMaxWidth$default`(
                            BackgroundKt.`background_bw27NRU$default`(
                                TestTagKt.testTag(modifierCompanion, "at_button_choose_delivery"),
                                scheme.getSupportWhite_0d7_KjU(), null, 2, null
                            ), 0.0f, 1, null
                        ),
                        dropOffInformation,
                        InProgressChooseDeliveryTapHandler(onChooseDelivery, dropOffInformation, null)
                    )
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy12: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, arrangement.getTop(), composer, 0, -1323940314)
                    val density12: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection12: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration12: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor12: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    val materializer12: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chooseModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor12)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer12 = Updater.constructor_impl(composer)
                    materializer12.invoke(
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer12,
                            measurePolicy12,
                            nodeComposer12,
                            density12,
                            nodeComposer12,
                            layoutDirection12,
                            nodeComposer12,
                            viewConfiguration12,
                            composer,
                            composer
                        ), composer, 0
                    )
                    composer.startReplaceableGroup(2058660585)
                    val chooseDividerModifier = MiscUiHelper.sizedFillWidth(
                        dividerHeight,
                        BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral25_0d7_KjU(), null, 2, null),
                        0.0f, 1, null, composer, 693286680
                    )
                    val measurePolicy13: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                    val density13: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection13: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration13: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor13: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    val materializer13: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chooseDividerModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor13)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer13 = Updater.constructor_impl(composer)
                    LayoutNodeHelpers.invokeWithGroup(
                        0,
                        materializer13,
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer13,
                            measurePolicy13,
                            nodeComposer13,
                            density13,
                            nodeComposer13,
                            layoutDirection13,
                            nodeComposer13,
                            viewConfiguration13,
                            composer,
                            composer
                        ),
                        composer,
                        2058660585
                    )
                    val chooseRowModifier = SizeKt.`fillMaxWidth$default`(
                        BackgroundKt.`background_bw27NRU$default`(
                            PaddingKt.`padding_VpY3zN4$default`(modifierCompanion, 0.0f, Dp.constructor_impl(12f), 1, null),
                            scheme.getSupportWhite_0d7_KjU(), null, 2, null
                        ),
                        0.0f, 1, null
                    )
                    val horizontalCenter: Arrangement.HorizontalOrVertical = arrangement.getCenter()
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy14: MeasurePolicy = RowKt.rowMeasurePolicy(horizontalCenter, alignmentCompanion.getTop(), composer, 6)
                    composer.startReplaceableGroup(-1323940314)
                    val density14: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection14: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration14: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor14: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    val materializer14: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chooseRowModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor14)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer14 = Updater.constructor_impl(composer)
                    TsExtractorsFactory.invokeWithGroup(
                        0,
                        materializer14,
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer14,
                            measurePolicy14,
                            nodeComposer14,
                            density14,
                            nodeComposer14,
                            layoutDirection14,
                            nodeComposer14,
                            viewConfiguration14,
                            composer,
                            composer
                        ),
                        composer,
                        2058660585
                    )
                    val mapPinPainter: Painter = PainterResources_androidKt.painterResource(R.drawable.be_ics_picon_map_map_pin24, composer, 0)
                    val mapPinScale: FixedScale = contentScaleCompanion.getNone()
                    val linkTint: ColorFilter = ColorFilter.Companion.`tint_xETnrds$default`(
                        ColorFilter.Companion,
                        usage.getTextLink_0d7_KjU(), 0, 2, null
                    )
                    val mapPinModifier = PaddingKt.`padding_qDBjuR0$default`(
                        modifierCompanion, 0.0f, 0.0f,
                        Dp.constructor_impl(8f), 0.0f, 11, null
                    )
                    val mapPinSize = 24f
                    ImageKt.Image(
                        mapPinPainter, "",
                        SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(mapPinModifier, Dp.constructor_impl(mapPinSize)), Dp.constructor_impl(mapPinSize)),
                        null, mapPinScale, 0.0f, linkTint, composer, 25016, 40
                    )
                    val chooseText = StringResources_androidKt.stringResource(R.string.delivery_this_order_first, composer, 0)
                    val chooseTextStyle: TextStyle = typography.getTitleMediumSemi()
                    TextKt.Text__4IGK_g(
                        chooseText, null, usage.getTextLink_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L,
                        textOverflowCompanion.getEllipsis_gIe3tQ8(), false, 1, 0, null, chooseTextStyle, composer, 0, 3120,
                        55290
                    )
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                // Neutral50 divider at the foot of the entry, 1 dp high.
                val bottomDividerModifier = MiscUiHelper.sizedFillWidth(
                    dividerHeight,
                    BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral50_0d7_KjU(), null, 2, null),
                    0.0f, 1, null, composer, 693286680
                )
                // Top-start row policy for the divider.
                val measurePolicy15: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density15: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection15: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration15: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor15: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer15: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(bottomDividerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor15)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer15 = Updater.constructor_impl(composer)
                // The materializer is called directly here, and the divider's inner group is
                // opened by hand just below.
                materializer15.invoke(
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer15,
                        measurePolicy15,
                        nodeComposer15,
                        density15,
                        nodeComposer15,
                        layoutDirection15,
                        nodeComposer15,
                        viewConfiguration15,
                        composer,
                        composer
                    ), composer, 0
                )
                // An empty inner group, opened and closed at once, so the divider's nesting
                // matches every other node.
                composer.startReplaceableGroup(2058660585)
                composer.endReplaceableGroup()
                // Closes the divider node and its two outer groups.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // These four closes end the main column, so the Spacer that follows becomes the
                // box's second child.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // 4 dp wide blue strip. fillMaxHeight stretches it to the box's intrinsic height,
                // and since it is drawn after the column it is painted on top of it.
                SpacerKt.Spacer(
                    BackgroundKt.`background_bw27NRU$default`(
                        SizeKt.width_3ABfNKs(
                            SizeKt.`fillMaxHeight$default`(modifierCompanion, 0.0f, 1, null),
                            Dp.constructor_impl(4f)
                        ), scheme.getExtendedBlue500_0d7_KjU(), null, 2, null
                    ),
                    composer, 0
                )
                // Closes the box and, with the last call, the in-progress branch group; after this
                // the entry's nodes are complete.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // Plain layout: the same content as the in-progress layout but without the box and
                // the strip. topPadding is 16 dp here because the banner test failed.
                composer.startReplaceableGroup(663600721)
                val modifierCompanion = Modifier.Companion
                // The column carries topPadding above and bottomPadding below, the two entry-level
                // paddings worked out at the start of the call.
                val columnModifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, topPadding, 0.0f, bottomPadding, 5, null),
                    0.0f, 1, null
                )
                // Opens the column that is the root of this layout.
                composer.startReplaceableGroup(-483455358)
                val arrangement = Arrangement.INSTANCE
                // Children are stacked from the top.
                val top: Arrangement.Vertical = arrangement.getTop()
                val alignmentCompanion = Alignment.Companion
                // Top-arranged column policy through AppUiUtils.columnMeasurePolicy.
                val measurePolicy1: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, top, composer, 0, -1323940314)
                val density1: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection1: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration1: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                // The node companion supplies the constructor for every node in this branch.
                val nodeCompanion = ComposeUiNode.Companion
                val constructor1: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                // Materialized from the column modifier with its paddings.
                val materializer1: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(columnModifier)
                // Fails composition through invalidApplier when the composer is not backed by an
                // Applier.
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                // Start the node, then create it on first insertion or reuse it on recomposition.
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor1)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer1 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer1,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer1,
                        measurePolicy1,
                        nodeComposer1,
                        density1,
                        nodeComposer1,
                        layoutDirection1,
                        nodeComposer1,
                        viewConfiguration1,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // Colour scheme singleton for the dividers, fills and borders below.
                val scheme = BeColorScheme.INSTANCE
                val topDividerBackground = BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral50_0d7_KjU(), null, 2, null)
                // 1 dp, used for every divider and card border in this branch.
                val dividerHeight = 1f
                // Neutral50 top divider, full width, with no children.
                val topDividerModifier = MiscUiHelper.sizedFillWidth(dividerHeight, topDividerBackground, 0.0f, 1, null, composer, 693286680)
                val measurePolicy2: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density2: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection2: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration2: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor2: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer2: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(topDividerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer2 = Updater.constructor_impl(composer)
                // Sets up the empty divider row; its closing calls follow at once.
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer2,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer2,
                        measurePolicy2,
                        nodeComposer2,
                        density2,
                        nodeComposer2,
                        layoutDirection2,
                        nodeComposer2,
                        viewConfiguration2,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // RowScopeInstance provides weight() for the title and the charge title in the
                // rows below.
                val rowScope = RowScopeInstance.INSTANCE
                // Closes the top divider: inner group, node, then the two outer groups.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The white area fills the available space; it is painted before the padding, so
                // the insets are white as well.
                val contentBackground = BackgroundKt.`background_bw27NRU$default`(
                    SizeKt.`fillMaxSize$default`(modifierCompanion, 0.0f, 1, null),
                    scheme.getSupportWhite_0d7_KjU(), null, 2, null
                )
                val contentTopPadding = Dp.constructor_impl(defaultPadding)
                // 16 dp on start, top and end, none at the bottom.
                val contentModifier = PaddingKt.`padding_qDBjuR0$default`(
                    contentBackground, Dp.constructor_impl(defaultPadding),
                    contentTopPadding, Dp.constructor_impl(defaultPadding), 0.0f, 8, null
                )
                // Opens the white content column that holds the header, note, address row and
                // charge line.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy3: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, arrangement.getTop(), composer, 0, -1323940314)
                val density3: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection3: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration3: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor3: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer3: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(contentModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor3)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer3 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer3,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer3,
                        measurePolicy3,
                        nodeComposer3,
                        density3,
                        nodeComposer3,
                        layoutDirection3,
                        nodeComposer3,
                        viewConfiguration3,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // Full-width header so the weighted title can use whatever the gift icon leaves.
                val headerModifier = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                val centerVertically: Alignment.Vertical = alignmentCompanion.getCenterVertically()
                // Opens the header row's outer group.
                composer.startReplaceableGroup(693286680)
                val measurePolicy4: MeasurePolicy = ComposeHelpers2.rowMeasurePolicyGroup(arrangement, centerVertically, composer, 48, -1323940314)
                val density4: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection4: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration4: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor4: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer4: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(headerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor4)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer4 = Updater.constructor_impl(composer)
                // As in the in-progress layout, the header goes through
                // AppUiUtils.invokeWithNestedGroup with one more key, this time a different
                // constant.
                AppUiUtils.invokeWithNestedGroup(
                    0,
                    materializer4,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer4,
                        measurePolicy4,
                        nodeComposer4,
                        density4,
                        nodeComposer4,
                        layoutDirection4,
                        nodeComposer4,
                        viewConfiguration4,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585,
                    -1509506216
                )
                // Only a present attribute with isGift set to true shows the icon.
                val giftAttribute: GiftAttribute? = dropOffInformation.giftAttribute
                var showGiftIcon: Int
                if (giftAttribute != null) {
                    val gift = giftAttribute.isGift
                    showGiftIcon = 1
                    if (!gift) {
                        showGiftIcon = 0
                    }
                } else {
                    showGiftIcon = 0
                }
                // When the flag is 0 no icon nodes exist and the title has the full row.
                if (showGiftIcon != 0) {
                    val giftPainter: Painter = PainterResources_androidKt.painterResource(R.drawable.ic_gift_delivery, composer, 0)
                    // Tagged at_gift_icon, with an 8 dp gap before the title.
                    val giftModifier = PaddingKt.`padding_qDBjuR0$default`(
                        TestTagKt.testTag(modifierCompanion, "at_gift_icon"),
                        0.0f, 0.0f, Dp.constructor_impl(8f), 0.0f, 11, null
                    )
                    val iconSize = 24f
                    // 24 dp square icon, unscaled, with an empty content description.
                    ImageKt.Image(
                        giftPainter, "",
                        SizeKt.width_3ABfNKs(SizeKt.height_3ABfNKs(giftModifier, Dp.constructor_impl(iconSize)), Dp.constructor_impl(iconSize)),
                        null, ContentScale.Companion.getNone(), 0.0f, null, composer, 25016, 104
                    )
                }
                // The extra close that matches the header's additional key.
                composer.endReplaceableGroup()
                val titleColor = if (customerInformation.inStartedMode && dropOffInformation.isDeliveryInProgress())
                    BeColorUsage.INSTANCE.getTextInfo_0d7_KjU() else BeColorUsage.INSTANCE.getTextDefault_0d7_KjU()
                val formatArgs = arrayOfNulls<Any>(1)
                val priority = dropOffInformation.priority
                // A null priority is formatted as 1. Example: priority 2 passes 2.
                formatArgs[0] = priority ?: 1
                val title = StringResources_androidKt.stringResource(R.string.delivery_drop_off_point_no, formatArgs, composer, 64)
                val typography = BeTypography.INSTANCE
                val titleBigBold: TextStyle = typography.getTitleBigBold()
                // The weighted title fills the header; its tag uses the raw priority, so a null
                // priority gives at_drop_off_point_null.
                TextKt.Text__4IGK_g(
                    title,
                    TestTagKt.testTag(
                        RowWeightModifier.weight(rowScope, modifierCompanion, 1.0f, false, 2, null),
                        "at_drop_off_point_" + dropOffInformation.priority
                    ),
                    titleColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, titleBigBold, composer, 0, 0, 65528
                )
                // Closes the header row in reverse order of opening.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Group around the optional note, so later siblings keep their slots whether or
                // not the note is drawn.
                composer.startReplaceableGroup(-918577675)
                val noteAttribute: GiftAttribute? = dropOffInformation.giftAttribute
                // Null and empty notes are both skipped, because TextUtils.isEmpty returns true
                // for either.
                if (!TextUtils.isEmpty(noteAttribute?.note)) {
                    val notePadding = 8f
                    // Orange-100 rounded note box, 8 dp below the header, full width.
                    val noteModifier = BackgroundKt.background_bw27NRU(
                        SizeKt.`fillMaxWidth$default`(
                            PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, Dp.constructor_impl(notePadding), 0.0f, 0.0f, 13, null),
                            0.0f, 1, null
                        ),
                        scheme.getExtendedOrange100_0d7_KjU(),
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4f))
                    )
                    val noteCenterVertically: Alignment.Vertical = alignmentCompanion.getCenterVertically()
                    // Opens the note row's outer group.
                    composer.startReplaceableGroup(693286680)
                    val measurePolicy5: MeasurePolicy = ComposeHelpers2.rowMeasurePolicyGroup(arrangement, noteCenterVertically, composer, 48, -1323940314)
                    val density5: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection5: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration5: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor5: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    val materializer5: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(noteModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor5)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer5 = Updater.constructor_impl(composer)
                    // The materializer is called directly, and the text's group is opened
                    // explicitly below.
                    materializer5.invoke(
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer5,
                            measurePolicy5,
                            nodeComposer5,
                            density5,
                            nodeComposer5,
                            layoutDirection5,
                            nodeComposer5,
                            viewConfiguration5,
                            composer,
                            composer
                        ), composer, 0
                    )
                    composer.startReplaceableGroup(2058660585)
                    val noteGiftAttribute: GiftAttribute? = dropOffInformation.giftAttribute
                    // Safe to assert non-null only because the test above found this note
                    // non-empty, provided giftAttribute returns the same object again.
                    val note = noteGiftAttribute?.note!!
                    val bodyBigRegular: TextStyle = typography.getBodyBigRegular()
                    val noteColor = BeColorUsage.INSTANCE.getTextSub_0d7_KjU()
                    val noteTextModifier = TestTagKt.testTag(modifierCompanion, "at_gift_note")
                    val noteStartPadding = Dp.constructor_impl(defaultPadding)
                    val noteEndPadding = Dp.constructor_impl(defaultPadding)
                    // Note text in the secondary colour, inset 16 dp on the sides and 8 dp at top
                    // and bottom.
                    TextKt.Text__4IGK_g(
                        note,
                        PaddingKt.padding_qDBjuR0(
                            noteTextModifier, noteStartPadding, Dp.constructor_impl(notePadding),
                            noteEndPadding, Dp.constructor_impl(notePadding)
                        ),
                        noteColor, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, bodyBigRegular, composer, 0, 0, 65528
                    )
                    // The only call after the note text, so it must close the note row before the
                    // note group ends.
                    ComposeUtilsKt.endReplaceableGroups(composer)
                }
                // Closes the note group on both paths, keeping starts and ends balanced.
                composer.endReplaceableGroup()
                // The address row sits 20 dp below the header or the note.
                val addressRowModifier = PaddingKt.`padding_qDBjuR0$default`(
                    SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null),
                    0.0f, Dp.constructor_impl(20f), 0.0f, 0.0f, 13, null
                )
                // Opens the address row.
                composer.startReplaceableGroup(693286680)
                // Top-aligned children, so the pin stays level with the first address line.
                val measurePolicy6: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density6: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection6: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration6: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor6: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer6: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(addressRowModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor6)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer6 = Updater.constructor_impl(composer)
                materializer6.invoke(
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer6,
                        measurePolicy6,
                        nodeComposer6,
                        density6,
                        nodeComposer6,
                        layoutDirection6,
                        nodeComposer6,
                        viewConfiguration6,
                        composer,
                        composer
                    ), composer, 0
                )
                // Group that the pin box and the address column are emitted into.
                composer.startReplaceableGroup(2058660585)
                val center: Alignment = alignmentCompanion.getCenter()
                composer.startReplaceableGroup(733328855)
                // The box centres its children and draws them on top of one another, so the
                // priority number is painted over the pin.
                val measurePolicy7: MeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
                // Density is read through ComposeHelpers.consumeDensityInGroup and cast to
                // Density.
                val density7 = ComposeHelpers.consumeDensityInGroup(composer, -1323940314) as Density
                val layoutDirection7: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration7: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor7: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                // No modifier of its own: the box is the size of the 24 dp pin.
                val materializer7: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(modifierCompanion)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor7)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer7 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer7,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer7,
                        measurePolicy7,
                        nodeComposer7,
                        density7,
                        nodeComposer7,
                        layoutDirection7,
                        nodeComposer7,
                        viewConfiguration7,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                val pinPainter: Painter = PainterResources_androidKt.painterResource(R.drawable.be_ics_picon_dropoffpinstop24, composer, 0)
                val contentScaleCompanion = ContentScale.Companion
                val none: FixedScale = contentScaleCompanion.getNone()
                // Tagged at_drop_off_icon, 2 dp down from the top of the row.
                val pinModifier = PaddingKt.`padding_qDBjuR0$default`(
                    TestTagKt.testTag(modifierCompanion, "at_drop_off_icon"),
                    0.0f, Dp.constructor_impl(2f), 0.0f, 0.0f, 13, null
                )
                val pinSize = 24f
                // 24 dp pin drawn at its own size through ContentScale None.
                ImageKt.Image(
                    pinPainter, "",
                    SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(pinModifier, Dp.constructor_impl(pinSize)), Dp.constructor_impl(pinSize)),
                    null, none, 0.0f, null, composer, 25016, 104
                )
                val priorityNumber = dropOffInformation.priority
                // Group around the optional priority number.
                composer.startReplaceableGroup(-1509501850)
                // With no priority the pin is drawn without a number.
                if (priorityNumber != null) {
                    val priorityText = priorityNumber.toString()
                    val captionSmallSemi: TextStyle = typography.getCaptionSmallSemi()
                    val priorityColor = BeColorUsage.INSTANCE.getTextDefault_0d7_KjU()
                    // The number's 4 dp bottom padding places it a little above the pin's centre.
                    TextKt.Text__4IGK_g(
                        priorityText,
                        PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(4f), 7, null),
                        priorityColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        captionSmallSemi, composer, 48, 0, 65528
                    )
                }
                // Closes the priority group and then the pin box.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val addressColumnBase = SizeKt.`fillMaxWidth$default`(modifierCompanion, 0.0f, 1, null)
                val smallPadding = 8f
                // 8 dp gap after the pin; the column takes the rest of the row's width.
                val addressColumnModifier = PaddingKt.`padding_qDBjuR0$default`(
                    addressColumnBase, Dp.constructor_impl(smallPadding), 0.0f, 0.0f, 0.0f, 14, null
                )
                // Opens the address column holding the address text and both cards.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy8: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, arrangement.getTop(), composer, 0, -1323940314)
                val density8: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection8: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration8: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor8: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer8: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(addressColumnModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor8)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer8 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer8,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer8,
                        measurePolicy8,
                        nodeComposer8,
                        density8,
                        nodeComposer8,
                        layoutDirection8,
                        nodeComposer8,
                        viewConfiguration8,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // First part goes through getAddressName and is shown semibold; the second part
                // follows in normal weight.
                val dropOffInfo: Pair<String, String> = customerInformation.getDropOffInfo(index)
                val builder = AnnotatedString.Builder(0, 1, null)
                // Outer paragraph style with a 24 sp line height for both spans.
                val paragraphStyleIndex = builder.pushStyle(
                    ParagraphStyle(null, null, TextUnitKt.getSp(24), null, null, null, null, null, 251, null)
                )
                // Declared before the try so it is still in scope for the charge and link colours
                // further down.
                val usage: BeColorUsage
                // Each style push is paired with a pop in a finally block, keeping the builder's
                // style stack balanced even if an append fails.
                try {
                    usage = BeColorUsage.INSTANCE
                    val nameColor = usage.getTextDefault_0d7_KjU()
                    val nameLetterSpacing = TextUnitKt.getSp(0)
                    val nameFontFamily: FontFamily = typography.getBeVietNamPro2022FontFamily()
                    val fontWeightCompanion = FontWeight.Companion
                    val semiBold: FontWeight = fontWeightCompanion.getSemiBold()
                    val nameFontSize = TextUnitKt.getSp(16)
                    // Name span: default colour, 16 sp, semibold, the typography font family.
                    val nameStyleIndex = builder.pushStyle(
                        SpanStyle(
                            nameColor, nameFontSize, semiBold, null, null,
                            nameFontFamily, null, nameLetterSpacing, null, null, null, 0L, null, null, 16216, null
                        )
                    )
                    try {
                        builder.append(getAddressName(dropOffInfo.first))
                    } finally {
                        // Ends the name style before the detail text is appended.
                        builder.pop(nameStyleIndex)
                    }
                    val detailColor = usage.getTextDefault_0d7_KjU()
                    val normal: FontWeight = fontWeightCompanion.getNormal()
                    val detailFontFamily: FontFamily = typography.getBeVietNamPro2022FontFamily()
                    val detailFontSize = TextUnitKt.getSp(16)
                    val detailLetterSpacing = TextUnitKt.getSp(0)
                    // Detail span: the same as the name span but with normal weight.
                    val detailStyleIndex = builder.pushStyle(
                        SpanStyle(
                            detailColor, detailFontSize, normal, null, null,
                            detailFontFamily, null, detailLetterSpacing, null, null, null, 0L, null, null, 16216, null
                        )
                    )
                    try {
                        // Appended right after the name with no separator in between.
                        builder.append(dropOffInfo.second)
                    } finally {
                        builder.pop(detailStyleIndex)
                    }
                } finally {
                    // The paragraph style is popped last because it was pushed first.
                    builder.pop(paragraphStyleIndex)
                }
                val addressText: AnnotatedString = builder.toAnnotatedString()
                val textOverflowCompanion = TextOverflow.Companion
                val ellipsis = textOverflowCompanion.getEllipsis_gIe3tQ8()
                // Tagged at_drop_off_name and ellipsized when too long.
                TextKt.Text_IbK3jfQ(
                    addressText, TestTagKt.testTag(modifierCompanion, "at_drop_off_name"), 0L, 0L, null, null, null,
                    0L, null, null, 0L, ellipsis, false, 3, 0, null, null, null, composer, 48, 3120, 251900
                )
                val attributesCategory = dropOffInformation.attributesCategory
                val description = dropOffInformation.description
                // A null description reaches the card bodies as an empty string.
                val descriptionText = if (description == null) "" else description
                // A snapshot read, so flipping this element recomposes the entry and switches
                // between ExpandedDeliveryItemContent and CollapsedDeliveryItemContent.
                if (expandedStates[index]) {
                    // The expanded and collapsed cards have separate group keys, so they never
                    // share slots.
                    composer.startReplaceableGroup(-732961623)
                    // 8 dp above and below, full width; the same frame in both states.
                    val detailCardModifier = SizeKt.`fillMaxWidth$default`(
                        PaddingKt.`padding_qDBjuR0$default`(
                            modifierCompanion,
                            0.0f, Dp.constructor_impl(smallPadding), 0.0f, Dp.constructor_impl(smallPadding), 5, null
                        ), 0.0f, 1, null
                    )
                    val detailCardColor = scheme.getSupportWhite_0d7_KjU()
                    // White, 8 dp rounded, 1 dp Neutral50 border, zero elevation; the body
                    // receives the description text, expandedStates, the index, the change bits
                    // and the drop-off.
                    CardKt.Card_F_jzlyU(
                        detailCardModifier,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(smallPadding)),
                        detailCardColor, 0L,
                        BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(dividerHeight), scheme.getNeutral50_0d7_KjU()),
                        Dp.constructor_impl(0f),
                        ComposableLambdaKt.composableLambda(
                            composer, -1038477605, true,
                            ExpandedDeliveryItemContent(attributesCategory, descriptionText, expandedStates, index, itemChanged, dropOffInformation)
                        ) as Function2<*, *, *>,
                        composer, 1769478, 8
                    )
                    composer.endReplaceableGroup()
                } else {
                    // Key of the collapsed-card group.
                    composer.startReplaceableGroup(-732947020)
                    val detailCardModifier = SizeKt.`fillMaxWidth$default`(
                        PaddingKt.`padding_qDBjuR0$default`(
                            modifierCompanion,
                            0.0f, Dp.constructor_impl(smallPadding), 0.0f, Dp.constructor_impl(smallPadding), 5, null
                        ), 0.0f, 1, null
                    )
                    val detailCardColor = scheme.getSupportWhite_0d7_KjU()
                    // Same card frame, with CollapsedDeliveryItemContent as the body and the same
                    // arguments.
                    CardKt.Card_F_jzlyU(
                        detailCardModifier,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(smallPadding)),
                        detailCardColor, 0L,
                        BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(dividerHeight), scheme.getNeutral50_0d7_KjU()),
                        Dp.constructor_impl(0f),
                        ComposableLambdaKt.composableLambda(
                            composer, 941232612, true,
                            CollapsedDeliveryItemContent(attributesCategory, descriptionText, expandedStates, index, itemChanged, dropOffInformation)
                        ) as Function2<*, *, *>,
                        composer, 1769478, 8
                    )
                    composer.endReplaceableGroup()
                }
                // 12 dp below the recipient card before the address column ends.
                val recipientCardModifier = SizeKt.`fillMaxWidth$default`(
                    PaddingKt.`padding_qDBjuR0$default`(modifierCompanion, 0.0f, 0.0f, 0.0f, Dp.constructor_impl(12f), 7, null),
                    0.0f, 1, null
                )
                val recipientCardColor = scheme.getSupportWhite_0d7_KjU()
                // Same card frame as the detail card; its body, DeliveryRecipientContent, receives
                // onDetailClick for this drop-off.
                CardKt.Card_F_jzlyU(
                    recipientCardModifier,
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(smallPadding)), recipientCardColor,
                    0L, BorderStrokeKt.BorderStroke_cXLIe8U(Dp.constructor_impl(dividerHeight), scheme.getNeutral50_0d7_KjU()),
                    Dp.constructor_impl(0f),
                    ComposableLambdaKt.composableLambda(
                        composer, -2119317440, true,
                        DeliveryRecipientContent(dropOffInformation, customerInformation, onDetailClick)
                    ) as Function2<*, *, *>,
                    composer, 1769478, 8
                )
                // Four closes end the address column, then four more end the address row.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Neutral25 divider above the charge line.
                val chargeDividerModifier = MiscUiHelper.sizedFillWidth(
                    dividerHeight,
                    BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral25_0d7_KjU(), null, 2, null),
                    0.0f, 1, null, composer, 693286680
                )
                val measurePolicy9: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density9: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection9: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration9: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor9: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer9: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chargeDividerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor9)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer9 = Updater.constructor_impl(composer)
                // No closing calls follow this divider before the charge row starts.
                LayoutNodeHelpers.invokeWithGroup(
                    0,
                    materializer9,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer9,
                        measurePolicy9,
                        nodeComposer9,
                        density9,
                        nodeComposer9,
                        layoutDirection9,
                        nodeComposer9,
                        viewConfiguration9,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                // 12 dp above and below the charge row.
                val chargeRowModifier = PaddingKt.`padding_VpY3zN4$default`(modifierCompanion, 0.0f, Dp.constructor_impl(12f), 1, null)
                // Opens the charge row.
                composer.startReplaceableGroup(693286680)
                val measurePolicy10: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density10: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection10: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration10: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor10: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer10: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chargeRowModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor10)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer10 = Updater.constructor_impl(composer)
                TsExtractorsFactory.invokeWithGroup(
                    0,
                    materializer10,
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer10,
                        measurePolicy10,
                        nodeComposer10,
                        density10,
                        nodeComposer10,
                        layoutDirection10,
                        nodeComposer10,
                        viewConfiguration10,
                        composer,
                        composer
                    ),
                    composer,
                    2058660585
                )
                val chargeTitle = StringResources_androidKt.stringResource(R.string.payment_info_charge_recipient, composer, 0)
                val chargeTitleStyle: TextStyle = typography.getTitleMediumSemi()
                val chargeTitleColor = usage.getTextDefault_0d7_KjU()
                val chargeTitleOverflow = textOverflowCompanion.getEllipsis_gIe3tQ8()
                // The weighted title takes the free width and pushes the value to the end.
                TextKt.Text__4IGK_g(
                    chargeTitle,
                    TestTagKt.testTag(
                        RowWeightModifier.weight(rowScope, modifierCompanion, 1.0f, false, 2, null),
                        "at_payment_info_charge_recipient_title"
                    ), chargeTitleColor, 0L, null, null, null, 0L, null,
                    null, 0L, chargeTitleOverflow, false, 1, 0, null, chargeTitleStyle, composer, 0, 3120, 55288
                )
                val paymentInformation: PaymentInformation? = dropOffInformation.paymentInformation
                // With no paymentInformation, the value formatted from 0.0 is shown.
                val chargeValue = CurrencyExtensionsKt.formatCurrencyValue(
                    if (paymentInformation != null) paymentInformation.chargeRecipient else 0.0
                )
                val chargeValueStyle: TextStyle = typography.getTitleMediumSemi()
                val chargeValueColor = usage.getTextDefault_0d7_KjU()
                val chargeValueOverflow = textOverflowCompanion.getEllipsis_gIe3tQ8()
                // Value text tagged at_payment_info_charge_recipient_value.
                TextKt.Text__4IGK_g(
                    chargeValue, TestTagKt.testTag(modifierCompanion, "at_payment_info_charge_recipient_value"),
                    chargeValueColor, 0L, null, null, null, 0L, null, null, 0L, chargeValueOverflow, false, 1, 0,
                    null, chargeValueStyle, composer, 48, 3120, 55288
                )
                // The first four closes end the charge row; the next four end the node that
                // encloses it.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Group around the optional choose block; it is closed on both paths after the
                // block.
                composer.startReplaceableGroup(-987193558)
                // Shown only for a drop-off that is not in progress, and only in started mode or
                // while some drop-off is selected. Example: inStartedMode false and
                // selectedInformation null hide it; inStartedMode false with any selection shows
                // it; an in-progress drop-off never shows it.
                if (!dropOffInformation.isDeliveryInProgress() && (customerInformation.inStartedMode || selectedInformation != null)) {
                    // The whole full-width white column, tagged at_button_choose_delivery, is the
                    // tap target. Because pointerInput restarts its handler when its key changes,
                    // a new drop-off object for this entry restarts the gesture handling with the
                    // new captures.
                    val chooseModifier = SuspendingPointerInputFilterKt.pointerInput(
                        SizeKt.`fillMaxWidth$default`(
                            BackgroundKt.`background_bw27NRU$default`(
                                TestTagKt.testTag(modifierCompanion, "at_button_choose_delivery"),
                                scheme.getSupportWhite_0d7_KjU(), null, 2, null
                            ), 0.0f, 1, null
                        ),
                        dropOffInformation,
                        ChooseDeliveryTapHandler(onChooseDelivery, dropOffInformation, null)
                    )
                    // Opens the column that holds the choose divider and the choose row.
                    composer.startReplaceableGroup(-483455358)
                    val measurePolicy11: MeasurePolicy = AppUiUtils.columnMeasurePolicy(alignmentCompanion, arrangement.getTop(), composer, 0, -1323940314)
                    val density11: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection11: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration11: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor11: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    val materializer11: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chooseModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor11)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer11 = Updater.constructor_impl(composer)
                    // The materializer runs against chooseModifier, so the pointer input is
                    // attached to this column node.
                    materializer11.invoke(
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer11,
                            measurePolicy11,
                            nodeComposer11,
                            density11,
                            nodeComposer11,
                            layoutDirection11,
                            nodeComposer11,
                            viewConfiguration11,
                            composer,
                            composer
                        ), composer, 0
                    )
                    composer.startReplaceableGroup(2058660585)
                    // Neutral25 divider at the top of the choose block.
                    val chooseDividerModifier = MiscUiHelper.sizedFillWidth(
                        dividerHeight,
                        BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral25_0d7_KjU(), null, 2, null),
                        0.0f, 1, null, composer, 693286680
                    )
                    val measurePolicy12: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                    val density12: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection12: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration12: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor12: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    val materializer12: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chooseDividerModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor12)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer12 = Updater.constructor_impl(composer)
                    // As with the other divider set up this way, no closing calls follow it here.
                    LayoutNodeHelpers.invokeWithGroup(
                        0,
                        materializer12,
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer12,
                            measurePolicy12,
                            nodeComposer12,
                            density12,
                            nodeComposer12,
                            layoutDirection12,
                            nodeComposer12,
                            viewConfiguration12,
                            composer,
                            composer
                        ),
                        composer,
                        2058660585
                    )
                    // Choose row: 12 dp above and below, white, full width.
                    val chooseRowModifier = SizeKt.`fillMaxWidth$default`(
                        BackgroundKt.`background_bw27NRU$default`(
                            PaddingKt.`padding_VpY3zN4$default`(modifierCompanion, 0.0f, Dp.constructor_impl(12f), 1, null),
                            scheme.getSupportWhite_0d7_KjU(), null, 2, null
                        ),
                        0.0f, 1, null
                    )
                    // Children are centred horizontally, so the pin and the label sit together in
                    // the middle of the row.
                    val horizontalCenter: Arrangement.HorizontalOrVertical = arrangement.getCenter()
                    composer.startReplaceableGroup(693286680)
                    // Row policy from RowKt.rowMeasurePolicy, given the horizontal centring and
                    // top alignment.
                    val measurePolicy13: MeasurePolicy = RowKt.rowMeasurePolicy(horizontalCenter, alignmentCompanion.getTop(), composer, 6)
                    // In this row the group around the locals is opened explicitly, where other
                    // rows pass its key to a helper.
                    composer.startReplaceableGroup(-1323940314)
                    val density13: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                    val layoutDirection13: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                    val viewConfiguration13: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                    val constructor13: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                    val materializer13: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(chooseRowModifier)
                    if (composer.getApplier() !is Applier<*>) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.getInserting()) {
                        composer.createNode(constructor13)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val nodeComposer13 = Updater.constructor_impl(composer)
                    TsExtractorsFactory.invokeWithGroup(
                        0,
                        materializer13,
                        ComposeHelpers2.createNodeUpdater(
                            nodeCompanion,
                            nodeComposer13,
                            measurePolicy13,
                            nodeComposer13,
                            density13,
                            nodeComposer13,
                            layoutDirection13,
                            nodeComposer13,
                            viewConfiguration13,
                            composer,
                            composer
                        ),
                        composer,
                        2058660585
                    )
                    // Map pin icon for the choose action.
                    val mapPinPainter: Painter = PainterResources_androidKt.painterResource(R.drawable.be_ics_picon_map_map_pin24, composer, 0)
                    val mapPinScale: FixedScale = contentScaleCompanion.getNone()
                    // The pin is tinted with the link text colour so it matches the label.
                    val linkTint: ColorFilter = ColorFilter.Companion.`tint_xETnrds$default`(
                        ColorFilter.Companion,
                        usage.getTextLink_0d7_KjU(), 0, 2, null
                    )
                    // 8 dp gap on the end side before the label.
                    val mapPinModifier = PaddingKt.`padding_qDBjuR0$default`(
                        modifierCompanion, 0.0f, 0.0f,
                        Dp.constructor_impl(8f), 0.0f, 11, null
                    )
                    val mapPinSize = 24f
                    // 24 dp square, drawn at its own size and tinted.
                    ImageKt.Image(
                        mapPinPainter, "",
                        SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(mapPinModifier, Dp.constructor_impl(mapPinSize)), Dp.constructor_impl(mapPinSize)),
                        null, mapPinScale, 0.0f, linkTint, composer, 25016, 40
                    )
                    // Action label from a string resource, in the link colour and the medium
                    // semibold title style.
                    val chooseText = StringResources_androidKt.stringResource(R.string.delivery_this_order_first, composer, 0)
                    val chooseTextStyle: TextStyle = typography.getTitleMediumSemi()
                    TextKt.Text__4IGK_g(
                        chooseText, null, usage.getTextLink_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L,
                        textOverflowCompanion.getEllipsis_gIe3tQ8(), false, 1, 0, null, chooseTextStyle, composer, 0, 3120,
                        55290
                    )
                    // Closes the choose row, then the choose column, in reverse order of opening.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                // Closes the choose group on both paths, so the bottom divider keeps the same slot
                // whether or not the block was drawn.
                composer.endReplaceableGroup()
                // Neutral50 bottom divider, 1 dp high.
                val bottomDividerModifier = MiscUiHelper.sizedFillWidth(
                    dividerHeight,
                    BackgroundKt.`background_bw27NRU$default`(modifierCompanion, scheme.getNeutral50_0d7_KjU(), null, 2, null),
                    0.0f, 1, null, composer, 693286680
                )
                val measurePolicy14: MeasurePolicy = MiscUiHelper.rowMeasurePolicyTop(alignmentCompanion, arrangement.getStart(), composer, 0, -1323940314)
                val density14: Density = composer.consume(CompositionLocalsKt.getLocalDensity())
                val layoutDirection14: LayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                val viewConfiguration14: ViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                val constructor14: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                val materializer14: Function3<SkippableUpdater<ComposeUiNode>, Composer, Int, Unit> = LayoutKt.materializerOf(bottomDividerModifier)
                if (composer.getApplier() !is Applier<*>) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor14)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val nodeComposer14 = Updater.constructor_impl(composer)
                // The materializer is called directly and the divider's inner group is opened by
                // hand below.
                materializer14.invoke(
                    ComposeHelpers2.createNodeUpdater(
                        nodeCompanion,
                        nodeComposer14,
                        measurePolicy14,
                        nodeComposer14,
                        density14,
                        nodeComposer14,
                        layoutDirection14,
                        nodeComposer14,
                        viewConfiguration14,
                        composer,
                        composer
                    ), composer, 0
                )
                // An empty group opened and closed at once, so the divider's nesting matches the
                // other nodes.
                composer.startReplaceableGroup(2058660585)
                composer.endReplaceableGroup()
                // Closes the divider node and its outer groups.
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Closes the root column of this layout and, with the last call, the plain-layout
                // branch group.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            // Ends the trace event started before the layout choice; it runs only while a trace is
            // being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
