/*
 * Collects static helpers, mostly on the companion object, for several jobs. They turn layout JSON
 * into ContainerBlock and GridBlock models, parse media type strings and read icon properties with
 * an API-level split. They also check permissions together with app ops, change variables on a
 * host view, round and subtract durations, and map ad error codes to messages and callbacks. The
 * two instance methods on the abstract class size a shape by checking which subclass the receiver
 * is, and the only shared state is mediationJson, which getMediationInfo fills on first use.
 * Several helpers build on each other: parseMediaTypeOrNull wraps parseMediaType, both variable
 * mutators start with findVariable, checkPermission and checkSelfPermission feed
 * checkPermissionAndOp, and toIconCompat chains the four icon readers.
 */
package app.util2

import ads.AdsSettings
import anim.CurveInterpolator
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.IconCompat
import app.core.BillingHandler
import app.db.MultiHandler
import app.db.TaggedHolder
import app.model.ProviderThunk
import body.CoroutineBody
import builders.TextBuilders
import cache.CapacityCache
import collections.CollectionHelpers
import collections.MapHelpers
import compat.IconApi28
import continuation.PendingContinuation
import coroutines.Completion
import dispatch.Dispatching
import div.Accessibility
import div.Action
import div.ActionAnimation
import div.AlignmentConverter
import div.AnimationCurve
import div.AppearanceTransition
import div.Aspect
import div.BlockItem
import div.Border
import div.ChangeTransition
import div.ContainerBlock
import div.ContainerItem
import div.ContentAlignmentConverter
import div.Continuations
import div.CreatorFunction
import div.CustomItem
import div.DisappearAction
import div.EdgeInsets
import div.FactoryFunction
import div.Failures
import div.Focus
import div.GalleryItem
import div.GifItem
import div.GridBlock
import div.GridItem
import div.ImageItem
import div.IndicatorItem
import div.InputItem
import div.ItemBuilder
import div.LayoutProvider
import div.ListEntry
import div.ModeConverter
import div.PagerItem
import div.ParserFunction
import div.SelectItem
import div.Separator
import div.SeparatorItem
import div.Size
import div.SizeParser
import div.SliderItem
import div.StateBlock
import div.StateEntry
import div.StateItem
import div.TabsItem
import div.TextItem
import div.Tooltip
import div.Transform
import div.VariableTrigger
import div.VideoItem
import div.VisibilityAction
import div.VisibilityConverter
import expression.ConstantExpression
import expression.ConstantExpressionList
import expression.Expression
import expression.ExpressionList
import expression.ExpressionResolver
import format.AdKind
import functions.SuspendBlock
import holder.StorageHolder
import http.ContentType
import insets.InsetsController26
import insets.InsetsController30
import insets.InsetsController35
import insets.InsetsControllerBase
import items.ResolvedItem
import json.JsonParser
import json.PrimitiveConverter
import json.TypeHelper
import json.TypeHelpers
import keys.KeyedItem
import metrics.MetricsSink
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONStringer
import parsing.ParsingEnv
import parsing.ParsingException
import parsing.ParsingLogger
import registry.RuntimeRegistry
import reporting.HistogramReporter
import result.NamedColor
import result.Outcome
import runtime.ExpressionRuntime
import scope.Qualifier
import serialization.JsonBuilder
import serialization.JsonConfig
import serialization.JsonFormat
import serialization.JsonInstance
import settings.DefaultSettings
import sg.bigo.ads.api.AdError
import shape.CircleShape
import shape.RectShape
import storage.CreateCallback
import storage.ReporterAdapter
import storage.StorageModule
import storage.StorageReader
import storage.StorageRepository
import storage.StorageService
import storage.UpgradeCallback
import storage.VersionMigration
import stream.Closeable2
import strings.Concat
import support.ConfigCache
import support.ErrorLogger
import task.DelayTask
import time.DurationValue
import time.TimeScale
import tools.ReportConfig
import tools.Tools
import variables.Variable
import variables.VariableMutationException
import view.DivHostView
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CopyOnWriteArraySet
import strings.StringHelpers
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Abstract base whose instance methods measure shapes by testing whether the receiver is a
 * RectShape or a CircleShape. Every other member is a JvmStatic function on the companion object,
 * so Java code calls them as plain static methods on DivUtils without an instance.
 */
abstract class DivUtils {

    /**
     * A circle's height is its diameter, for example radius 6 gives 12. Any other subclass throws
     * NoWhenBranchMatchedException.
     */
    fun getItemHeight(): Float {
        // The rectangle check comes first, so a type that is both shapes would report its stored
        // height rather than a diameter.
        if (this is RectShape) {
            return this.itemHeight
        }
        if (this is CircleShape) {
            return this.radius * 2
        }
        // Reached only when the receiver is neither of the two known shapes, so adding a new shape
        // subclass needs a branch here and in getItemWidth.
        throw NoWhenBranchMatchedException()
    }

    /**
     * Mirrors getItemHeight with the same two subclass checks. A rectangle reports its stored
     * width unchanged, a circle reports twice its radius (radius 2.5 gives 5.0), and any other
     * receiver throws NoWhenBranchMatchedException.
     */
    fun getItemWidth(): Float {
        if (this is RectShape) {
            return this.itemWidth
        }
        if (this is CircleShape) {
            return this.radius * 2
        }
        throw NoWhenBranchMatchedException()
    }

    companion object {

        /**
         * Holds the JSON text that getMediationInfo returns. That method rebuilds the text only
         * while this field is empty. Because the field is public and mutable, a non-empty value
         * written from anywhere else is returned instead of the built one.
         */
        @JvmField
        var mediationJson: String = ""

        /**
         * Builds a ContainerBlock from one JSON object by reading each known key through
         * JsonParser, passing the env's logger and the env itself to every reader. Keys with a
         * declared default (action_animation, alpha, clip_to_bounds, both content alignments,
         * height, layout_mode, orientation, visibility, width) fall back to ContainerBlock
         * constants when the reader returns null. The nested aspect and layout_provider objects
         * are parsed inline, and their ParsingException is logged instead of escaping.
         */
        @JvmStatic
        public fun parseBlock(env: ParsingEnv, json: JSONObject): ContainerBlock {
            // One logger serves every top-level field, so all errors reported while reading this
            // block reach the same place.
            val logger: ParsingLogger = env.logger()
            val animationDefault: Any = ContainerBlock.ACTION_ANIMATION_DEFAULT_VALUE
            val accessibility = JsonParser.readOptional(json, "accessibility", Accessibility.CREATOR, logger, env) as Accessibility?
            val actionCreator = Action.CREATOR
            // The same Action.CREATOR serves the single action and the actions and
            // doubletap_actions lists, so all three parse identically.
            val action = JsonParser.readOptional(json, "action", actionCreator, logger, env) as Action?
            val actionAnimationValue = JsonParser.readOptional(json, "action_animation", ActionAnimation.CREATOR, logger, env) as ActionAnimation?
            val actionAnimation = actionAnimationValue ?: ContainerBlock.ACTION_ANIMATION_DEFAULT_VALUE
            // Validator that accepts any value. It is used for every expression except alpha,
            // column_span, reuse_id, row_span and the transition_triggers list, which pass their
            // own validators.
            val alwaysValid: DelayTask = JsonParser.ALWAYS_VALID
            val actions = JsonParser.readOptionalList(json, "actions", actionCreator, logger, env)
            // Both alignment reads pass null as the default and are not followed by an elvis
            // fallback, so an absent key leaves no constant in their place, unlike alpha below.
            val alignmentHorizontal = JsonParser.readOptionalExpression(json, "alignment_horizontal", AlignmentConverter.HORIZONTAL, alwaysValid, logger, null, ContainerBlock.ALIGNMENT_HORIZONTAL_TYPE_HELPER)
            val alignmentVertical = JsonParser.readOptionalExpression(json, "alignment_vertical", AlignmentConverter.VERTICAL, alwaysValid, logger, null, ContainerBlock.ALIGNMENT_VERTICAL_TYPE_HELPER)
            val toDouble = PrimitiveConverter.TO_DOUBLE
            val alphaValidator = ContainerBlock.ALPHA_VALIDATOR
            val alphaDefault = ContainerBlock.ALPHA_DEFAULT_VALUE
            val doubleHelper: TypeHelper = TypeHelpers.DOUBLE
            // The aspect ratio is read with the same double type helper as alpha.
            val ratioHelper: TypeHelper = doubleHelper
            // Alpha goes through ALPHA_VALIDATOR with its default passed to the reader, and the
            // elvis on the next line still covers a null result.
            val alphaValue = JsonParser.readOptionalExpression(json, "alpha", toDouble, alphaValidator, logger, alphaDefault, doubleHelper)
            val alpha = alphaValue ?: alphaDefault
            // The aspect object itself is optional, but inside it "ratio" is read with
            // readExpression rather than an optional reader. A present aspect with a missing or
            // rejected ratio therefore throws ParsingException, which the catch turns into a
            // logged error and a null aspect while the rest of the block is kept.
            val aspectJson = json.optJSONObject("aspect")
            var layoutProvider: LayoutProvider? = null
            var aspect: Aspect?
            if (aspectJson != null) {
                try {
                    // The ratio is read with a logger freshly fetched from env rather than the
                    // local logger, while the catch below reports through the local one.
                    val aspectLogger = env.logger()
                    val ratio = JsonParser.readExpression(aspectJson, "ratio", toDouble, Aspect.RATIO_VALIDATOR, aspectLogger, ratioHelper)
                    aspect = Aspect(ratio)
                } catch (e: ParsingException) {
                    logger.logError(e)
                    aspect = null
                }
            } else {
                aspect = null
            }
            // Background is a list built with CreatorFunction.BACKGROUND; it has no default and is
            // kept as whatever the list reader returns.
            val background = JsonParser.readOptionalList(json, "background", CreatorFunction.BACKGROUND, logger, env)
            val border = JsonParser.readOptional(json, "border", Border.CREATOR, logger, env) as Border?
            val toBoolean = PrimitiveConverter.TO_BOOLEAN
            val clipToBoundsDefault = ContainerBlock.CLIP_TO_BOUNDS_DEFAULT_VALUE
            // clip_to_bounds uses the boolean converter and helper, with
            // CLIP_TO_BOUNDS_DEFAULT_VALUE both passed to the reader and used as the elvis
            // fallback.
            val clipToBoundsValue = JsonParser.readOptionalExpression(json, "clip_to_bounds", toBoolean, alwaysValid, logger, clipToBoundsDefault, TypeHelpers.BOOLEAN)
            val clipToBounds = clipToBoundsValue ?: clipToBoundsDefault
            val toInt = PrimitiveConverter.TO_INT
            val columnSpanValidator = ContainerBlock.COLUMN_SPAN_VALIDATOR
            val intHelper: TypeHelper = TypeHelpers.INT
            // column_span has no default; COLUMN_SPAN_VALIDATOR decides which integers are
            // accepted.
            val columnSpan = JsonParser.readOptionalExpression(json, "column_span", toInt, columnSpanValidator, logger, null, intHelper)
            val contentHorizontalConverter = ContentAlignmentConverter.HORIZONTAL
            val contentHorizontalDefault = ContainerBlock.CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE
            // Content alignment uses ContentAlignmentConverter, a different converter from the
            // AlignmentConverter used for alignment_horizontal; parseGridBlock uses
            // AlignmentConverter for both.
            val contentHorizontalValue = JsonParser.readOptionalExpression(json, "content_alignment_horizontal", contentHorizontalConverter, alwaysValid, logger, contentHorizontalDefault, ContainerBlock.CONTENT_ALIGNMENT_HORIZONTAL_TYPE_HELPER)
            val contentAlignmentHorizontal = contentHorizontalValue ?: contentHorizontalDefault
            val contentVerticalConverter = ContentAlignmentConverter.VERTICAL
            val contentVerticalDefault = ContainerBlock.CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE
            val contentVerticalValue = JsonParser.readOptionalExpression(json, "content_alignment_vertical", contentVerticalConverter, alwaysValid, logger, contentVerticalDefault, ContainerBlock.CONTENT_ALIGNMENT_VERTICAL_TYPE_HELPER)
            val contentAlignmentVertical = contentVerticalValue ?: contentVerticalDefault
            // Four lists follow, each read the same way and kept as returned: disappear actions,
            // double-tap actions, extensions and focus.
            val disappearActions = JsonParser.readOptionalList(json, "disappear_actions", DisappearAction.CREATOR, logger, env)
            val doubletapActions = JsonParser.readOptionalList(json, "doubletap_actions", actionCreator, logger, env)
            val extensions = JsonParser.readOptionalList(json, "extensions", FactoryFunction.EXTENSION, logger, env)
            val focus = JsonParser.readOptional(json, "focus", FactoryFunction.FOCUS, logger, env) as Focus?
            val sizeParser = SizeParser.SIZE
            // Height is a Size object rather than an expression, so it uses readOptional and falls
            // back to HEIGHT_DEFAULT_VALUE.
            val heightValue = JsonParser.readOptional(json, "height", sizeParser, logger, env) as Size?
            val height = heightValue ?: ContainerBlock.HEIGHT_DEFAULT_VALUE
            val identity = JsonParser.IDENTITY
            // The id is a plain value passed through IDENTITY, not an expression, so it cannot
            // vary with variables the way reuse_id can.
            val id = JsonParser.readOptionalValue(json, "id", identity, alwaysValid, logger) as String?
            val itemBuilder = JsonParser.readOptional(json, "item_builder", CreatorFunction.ITEM_BUILDER, logger, env) as ItemBuilder?
            val items = JsonParser.readOptionalList(json, "items", CreatorFunction.ITEM, logger, env)
            // layout_mode follows the same default-then-elvis pattern as clip_to_bounds.
            val layoutModeConverter = ModeConverter.LAYOUT_MODE
            val layoutModeDefault = ContainerBlock.LAYOUT_MODE_DEFAULT_VALUE
            val layoutModeValue = JsonParser.readOptionalExpression(json, "layout_mode", layoutModeConverter, alwaysValid, logger, layoutModeDefault, ContainerBlock.LAYOUT_MODE_TYPE_HELPER)
            val layoutMode = layoutModeValue ?: layoutModeDefault
            // layoutProvider stays null when the key is absent or when reading either variable
            // name throws ParsingException. Both names are optional, so an empty layout_provider
            // object still yields a LayoutProvider whose two names are null.
            val providerJson = json.optJSONObject("layout_provider")
            if (providerJson != null) {
                try {
                    val providerLogger = env.logger()
                    val providerIdentity = JsonParser.IDENTITY
                    val providerValidator = JsonParser.ALWAYS_VALID
                    val heightVariable = JsonParser.readOptionalValue(providerJson, "height_variable_name", providerIdentity, providerValidator, providerLogger) as String?
                    val widthVariable = JsonParser.readOptionalValue(providerJson, "width_variable_name", providerIdentity, providerValidator, providerLogger) as String?
                    layoutProvider = LayoutProvider(heightVariable, widthVariable)
                } catch (e: ParsingException) {
                    logger.logError(e)
                }
            }
            // One Separator creator is shared by line_separator and separator, which are separate
            // fields of the block.
            val separatorCreator = Separator.CREATOR
            val lineSeparator = JsonParser.readOptional(json, "line_separator", separatorCreator, logger, env) as Separator?
            val tapActionCreator = Action.CREATOR
            // Same always-valid validator as alwaysValid above, held under a second name for the
            // fields that follow.
            val validator = JsonParser.ALWAYS_VALID
            val longtapActions = JsonParser.readOptionalList(json, "longtap_actions", tapActionCreator, logger, env)
            val insetsCreator = EdgeInsets.CREATOR
            val margins = JsonParser.readOptional(json, "margins", insetsCreator, logger, env) as EdgeInsets?
            val orientationConverter = ModeConverter.ORIENTATION
            val orientationDefault = ContainerBlock.ORIENTATION_DEFAULT_VALUE
            val orientationValue = JsonParser.readOptionalExpression(json, "orientation", orientationConverter, validator, logger, orientationDefault, ContainerBlock.ORIENTATION_TYPE_HELPER)
            val orientation = orientationValue ?: orientationDefault
            val paddings = JsonParser.readOptional(json, "paddings", insetsCreator, logger, env) as EdgeInsets?
            val stringHelper: TypeHelper = TypeHelpers.STRING
            // reuse_id is a string expression checked by STRING_VALIDATOR and has no default.
            val reuseId = JsonParser.readOptionalExpression(json, "reuse_id", identity, JsonParser.STRING_VALIDATOR, logger, null, stringHelper)
            // row_span mirrors column_span, with its own ROW_SPAN_VALIDATOR and no default.
            val rowSpan = JsonParser.readOptionalExpression(json, "row_span", toInt, ContainerBlock.ROW_SPAN_VALIDATOR, logger, null, intHelper)
            val selectedActions = JsonParser.readOptionalList(json, "selected_actions", tapActionCreator, logger, env)
            val separator = JsonParser.readOptional(json, "separator", separatorCreator, logger, env) as Separator?
            val tooltips = JsonParser.readOptionalList(json, "tooltips", Tooltip.CREATOR, logger, env)
            val transform = JsonParser.readOptional(json, "transform", Transform.CREATOR, logger, env) as Transform?
            val transitionChange = JsonParser.readOptional(json, "transition_change", CreatorFunction.TRANSITION_CHANGE, logger, env) as ChangeTransition?
            val transitionCreator = CreatorFunction.TRANSITION
            val transitionIn = JsonParser.readOptional(json, "transition_in", transitionCreator, logger, env) as AppearanceTransition?
            val transitionOut = JsonParser.readOptional(json, "transition_out", transitionCreator, logger, env) as AppearanceTransition?
            val transitionTriggers = JsonParser.readOptionalValueList(json, "transition_triggers", ContainerBlock.TRANSITION_TRIGGERS_VALIDATOR, logger)
            val variableTriggers = JsonParser.readOptionalList(json, "variable_triggers", VariableTrigger.CREATOR, logger, env)
            // Variables declared by the block are parsed with ParserFunction.VARIABLE.
            val variables = JsonParser.readOptionalList(json, "variables", ParserFunction.VARIABLE, logger, env)
            val visibilityConverter = VisibilityConverter.FROM_STRING
            // visibility starts at the default and is replaced only by a non-null read, the same
            // outcome as the elvis form used for the other defaults.
            var visibility = ContainerBlock.VISIBILITY_DEFAULT_VALUE
            val visibilityValue = JsonParser.readOptionalExpression(json, "visibility", visibilityConverter, validator, logger, visibility, ContainerBlock.VISIBILITY_TYPE_HELPER)
            if (visibilityValue != null) {
                visibility = visibilityValue
            }
            val visibilityActionCreator = VisibilityAction.CREATOR
            // The single visibility_action and the visibility_actions list share one creator and
            // are stored as two separate fields.
            val visibilityAction = JsonParser.readOptional(json, "visibility_action", visibilityActionCreator, logger, env) as VisibilityAction?
            val visibilityActions = JsonParser.readOptionalList(json, "visibility_actions", visibilityActionCreator, logger, env)
            // A null width is replaced by WIDTH_DEFAULT_VALUE, so the constructed block always has
            // both sizes set.
            var width = JsonParser.readOptional(json, "width", sizeParser, logger, env) as Size?
            if (width == null) {
                width = ContainerBlock.WIDTH_DEFAULT_VALUE
            }
            // Arguments are positional and follow the alphabetical order of the JSON keys.
            // Swapping two of the same type, such as margins and paddings or transitionIn and
            // transitionOut, would still compile but assign the wrong values.
            return ContainerBlock(
                accessibility,
                action,
                actionAnimation,
                actions,
                alignmentHorizontal,
                alignmentVertical,
                alpha,
                aspect,
                background,
                border,
                clipToBounds,
                columnSpan,
                contentAlignmentHorizontal,
                contentAlignmentVertical,
                disappearActions,
                doubletapActions,
                extensions,
                focus,
                height,
                id,
                itemBuilder,
                items,
                layoutMode,
                layoutProvider,
                lineSeparator,
                longtapActions,
                margins,
                orientation,
                paddings,
                reuseId,
                rowSpan,
                selectedActions,
                separator,
                tooltips,
                transform,
                transitionChange,
                transitionIn,
                transitionOut,
                transitionTriggers,
                variableTriggers,
                variables,
                visibility,
                visibilityAction,
                visibilityActions,
                width
            )
        }

        /**
         * Builds a GridBlock with the same reading pattern as parseBlock. It has no aspect,
         * clip_to_bounds, item_builder, layout_mode, orientation or separator fields, and it adds
         * column_count. column_count is the one required field: it is read with readExpression
         * outside any try, so whatever that reader throws for a missing or rejected value leaves
         * this method.
         */
        @JvmStatic
        public fun parseGridBlock(env: ParsingEnv, json: JSONObject): GridBlock {
            val logger: ParsingLogger = env.logger()
            val animationDefault: Any = GridBlock.ACTION_ANIMATION_DEFAULT_VALUE
            val accessibility = JsonParser.readOptional(json, "accessibility", Accessibility.CREATOR, logger, env) as Accessibility?
            val actionCreator = Action.CREATOR
            val action = JsonParser.readOptional(json, "action", actionCreator, logger, env) as Action?
            val actionAnimationValue = JsonParser.readOptional(json, "action_animation", ActionAnimation.CREATOR, logger, env) as ActionAnimation?
            val actionAnimation = actionAnimationValue ?: GridBlock.ACTION_ANIMATION_DEFAULT_VALUE
            val alwaysValid: DelayTask = JsonParser.ALWAYS_VALID
            val actions = JsonParser.readOptionalList(json, "actions", actionCreator, logger, env)
            // Unlike parseBlock, the same AlignmentConverter instances are reused for the content
            // alignment fields below.
            val horizontalConverter = AlignmentConverter.HORIZONTAL
            val alignmentHorizontal = JsonParser.readOptionalExpression(json, "alignment_horizontal", horizontalConverter, alwaysValid, logger, null, GridBlock.ALIGNMENT_HORIZONTAL_TYPE_HELPER)
            val verticalConverter = AlignmentConverter.VERTICAL
            val alignmentVertical = JsonParser.readOptionalExpression(json, "alignment_vertical", verticalConverter, alwaysValid, logger, null, GridBlock.ALIGNMENT_VERTICAL_TYPE_HELPER)
            val toDouble = PrimitiveConverter.TO_DOUBLE
            val alphaValidator = GridBlock.ALPHA_VALIDATOR
            val alphaDefault = GridBlock.ALPHA_DEFAULT_VALUE
            // Alpha uses GridBlock's own validator and default, so the two block types may clamp
            // or default it differently.
            val alphaValue = JsonParser.readOptionalExpression(json, "alpha", toDouble, alphaValidator, logger, alphaDefault, TypeHelpers.DOUBLE)
            val alpha = alphaValue ?: alphaDefault
            val background = JsonParser.readOptionalList(json, "background", CreatorFunction.BACKGROUND, logger, env)
            val border = JsonParser.readOptional(json, "border", Border.CREATOR, logger, env) as Border?
            val toInt = PrimitiveConverter.TO_INT
            val columnCountValidator = GridBlock.COLUMN_COUNT_VALIDATOR
            val intHelper: TypeHelper = TypeHelpers.INT
            // Required column count; COLUMN_COUNT_VALIDATOR decides the accepted range.
            val columnCount = JsonParser.readExpression(json, "column_count", toInt, columnCountValidator, logger, intHelper)
            val columnSpan = JsonParser.readOptionalExpression(json, "column_span", toInt, GridBlock.COLUMN_SPAN_VALIDATOR, logger, null, intHelper)
            val contentHorizontalDefault = GridBlock.CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE
            val contentHorizontalValue = JsonParser.readOptionalExpression(json, "content_alignment_horizontal", horizontalConverter, alwaysValid, logger, contentHorizontalDefault, GridBlock.CONTENT_ALIGNMENT_HORIZONTAL_TYPE_HELPER)
            val contentAlignmentHorizontal = contentHorizontalValue ?: contentHorizontalDefault
            val contentVerticalDefault = GridBlock.CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE
            val contentVerticalValue = JsonParser.readOptionalExpression(json, "content_alignment_vertical", verticalConverter, alwaysValid, logger, contentVerticalDefault, GridBlock.CONTENT_ALIGNMENT_VERTICAL_TYPE_HELPER)
            val contentAlignmentVertical = contentVerticalValue ?: contentVerticalDefault
            val disappearActions = JsonParser.readOptionalList(json, "disappear_actions", DisappearAction.CREATOR, logger, env)
            val doubletapActions = JsonParser.readOptionalList(json, "doubletap_actions", actionCreator, logger, env)
            val extensions = JsonParser.readOptionalList(json, "extensions", FactoryFunction.EXTENSION, logger, env)
            val focus = JsonParser.readOptional(json, "focus", FactoryFunction.FOCUS, logger, env) as Focus?
            val sizeParser = SizeParser.SIZE
            val heightValue = JsonParser.readOptional(json, "height", sizeParser, logger, env) as Size?
            val height = heightValue ?: GridBlock.HEIGHT_DEFAULT_VALUE
            val identity = JsonParser.IDENTITY
            val id = JsonParser.readOptionalValue(json, "id", identity, alwaysValid, logger) as String?
            val items = JsonParser.readOptionalList(json, "items", CreatorFunction.ITEM, logger, env)
            // The same inline layout_provider parsing as in parseBlock; a ParsingException is
            // logged and leaves layoutProvider null.
            val providerJson = json.optJSONObject("layout_provider")
            var layoutProvider: LayoutProvider? = null
            if (providerJson != null) {
                try {
                    val providerLogger = env.logger()
                    val providerIdentity = JsonParser.IDENTITY
                    val providerValidator = JsonParser.ALWAYS_VALID
                    val heightVariable = JsonParser.readOptionalValue(providerJson, "height_variable_name", providerIdentity, providerValidator, providerLogger) as String?
                    val widthVariable = JsonParser.readOptionalValue(providerJson, "width_variable_name", providerIdentity, providerValidator, providerLogger) as String?
                    layoutProvider = LayoutProvider(heightVariable, widthVariable)
                } catch (e: ParsingException) {
                    logger.logError(e)
                }
            }
            val longtapActions = JsonParser.readOptionalList(json, "longtap_actions", actionCreator, logger, env)
            val insetsCreator = EdgeInsets.CREATOR
            val margins = JsonParser.readOptional(json, "margins", insetsCreator, logger, env) as EdgeInsets?
            val paddings = JsonParser.readOptional(json, "paddings", insetsCreator, logger, env) as EdgeInsets?
            val stringHelper: TypeHelper = TypeHelpers.STRING
            val reuseId = JsonParser.readOptionalExpression(json, "reuse_id", identity, JsonParser.STRING_VALIDATOR, logger, null, stringHelper)
            val rowSpan = JsonParser.readOptionalExpression(json, "row_span", toInt, GridBlock.ROW_SPAN_VALIDATOR, logger, null, intHelper)
            val selectedActions = JsonParser.readOptionalList(json, "selected_actions", actionCreator, logger, env)
            val tooltips = JsonParser.readOptionalList(json, "tooltips", Tooltip.CREATOR, logger, env)
            val transform = JsonParser.readOptional(json, "transform", Transform.CREATOR, logger, env) as Transform?
            val transitionChange = JsonParser.readOptional(json, "transition_change", CreatorFunction.TRANSITION_CHANGE, logger, env) as ChangeTransition?
            val transitionCreator = CreatorFunction.TRANSITION
            val transitionIn = JsonParser.readOptional(json, "transition_in", transitionCreator, logger, env) as AppearanceTransition?
            val transitionOut = JsonParser.readOptional(json, "transition_out", transitionCreator, logger, env) as AppearanceTransition?
            val transitionTriggers = JsonParser.readOptionalValueList(json, "transition_triggers", GridBlock.TRANSITION_TRIGGERS_VALIDATOR, logger)
            val variableTriggers = JsonParser.readOptionalList(json, "variable_triggers", VariableTrigger.CREATOR, logger, env)
            val variables = JsonParser.readOptionalList(json, "variables", ParserFunction.VARIABLE, logger, env)
            val visibilityConverter = VisibilityConverter.FROM_STRING
            var visibility = GridBlock.VISIBILITY_DEFAULT_VALUE
            // Here visibility is read with alwaysValid, the same validator instance that
            // parseBlock passes under the name validator.
            val visibilityValue = JsonParser.readOptionalExpression(json, "visibility", visibilityConverter, alwaysValid, logger, visibility, GridBlock.VISIBILITY_TYPE_HELPER)
            if (visibilityValue != null) {
                visibility = visibilityValue
            }
            val visibilityActionCreator = VisibilityAction.CREATOR
            val visibilityAction = JsonParser.readOptional(json, "visibility_action", visibilityActionCreator, logger, env) as VisibilityAction?
            val visibilityActions = JsonParser.readOptionalList(json, "visibility_actions", visibilityActionCreator, logger, env)
            var width = JsonParser.readOptional(json, "width", sizeParser, logger, env) as Size?
            if (width == null) {
                width = GridBlock.WIDTH_DEFAULT_VALUE
            }
            // Positional arguments in the alphabetical order of the grid's JSON keys; the order
            // must match GridBlock's parameters exactly.
            return GridBlock(
                accessibility,
                action,
                actionAnimation,
                actions,
                alignmentHorizontal,
                alignmentVertical,
                alpha,
                background,
                border,
                columnCount,
                columnSpan,
                contentAlignmentHorizontal,
                contentAlignmentVertical,
                disappearActions,
                doubletapActions,
                extensions,
                focus,
                height,
                id,
                items,
                layoutProvider,
                longtapActions,
                margins,
                paddings,
                reuseId,
                rowSpan,
                selectedActions,
                tooltips,
                transform,
                transitionChange,
                transitionIn,
                transitionOut,
                transitionTriggers,
                variableTriggers,
                variables,
                visibility,
                visibilityAction,
                visibilityActions,
                width
            )
        }

        /**
         * Parses a media type string into a ContentType. The type/subtype pattern must match at
         * the start of the text (lookingAt, not a full match); then each later stretch must match
         * the parameter pattern until the text is used up. Any prefix or parameter that does not
         * match throws IllegalArgumentException with the offending text in the message.
         */
        @JvmStatic
        public fun parseMediaType(text: String): ContentType {
            val typeSubtype = ContentType.TYPE_SUBTYPE.matcher(text)
            if (!typeSubtype.lookingAt()) {
                val message = StringHelpers.appendWithEnd(StringBuilder("No subtype found for: \""), text, '"')
                throw IllegalArgumentException(message)
            }
            typeSubtype.group(1).lowercase(Locale.US)
            typeSubtype.group(2).lowercase(Locale.US)
            // Flat list of alternating entries: even positions hold parameter names and odd
            // positions their values, so its size is always twice the number of stored parameters.
            val parameters = ArrayList<String?>()
            val parameter = ContentType.PARAMETER.matcher(text)
            // Scanning resumes right after the type/subtype match and advances only to the end of
            // each parameter match.
            var position = typeSubtype.end()
            while (position < text.length) {
                // Limiting the region to the unconsumed tail makes lookingAt anchor at the current
                // position instead of the start of the text.
                parameter.region(position, text.length)
                if (parameter.lookingAt()) {
                    val name = parameter.group(1)
                    // A match without a name group only consumes text and adds nothing to the
                    // list.
                    if (name == null) {
                        position = parameter.end()
                        continue
                    }
                    // The value comes from group 2, or from group 3 when group 2 did not
                    // participate. Stripping applies only to a group 2 value longer than two
                    // characters that starts and ends with a single quote: 'abc' becomes abc,
                    // while '' stays as it is.
                    var value = parameter.group(2)
                    if (value == null) {
                        value = parameter.group(3)
                    } else if (value.startsWith("'", false) && value.endsWith("'") && value.length > 2) {
                        // strip the single quotes around a quoted value
                        value = value.substring(1, value.length - 1)
                    }
                    parameters.add(name)
                    parameters.add(value)
                    position = parameter.end()
                    continue
                }
                // The message repeats the unparsed tail and then the whole input, so both the
                // point of failure and its context are visible.
                val message = StringHelpers.appendWithEnd(
                    StringBuilder("Parameter is not formatted correctly: \"").append(
                        text.substring(
                            position
                        )
                    ).append("\" for: \""),
                    text,
                    '"'
                ).toString()
                throw IllegalArgumentException(
                    message
                )
            }
            // The ContentType keeps the original, un-lowercased text together with the name/value
            // array.
            return ContentType(text, parameters.toTypedArray())
        }

        /**
         * Maps an AnimationCurve by ordinal, not by name, so reordering the enum constants
         * silently changes which interpolator each curve gets. Ordinal 0 is linear, ordinals 1 to
         * 4 pass a CurveInterpolator preset, and ordinal 5 uses the no-argument CurveInterpolator.
         * Any further ordinal throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        public fun toInterpolator(curve: AnimationCurve): Interpolator {
            return when (curve.ordinal) {
                0 -> LinearInterpolator()
                1 -> CurveInterpolator(CurveInterpolator.EASE, 0)
                2 -> CurveInterpolator(CurveInterpolator.EASE_IN, 0)
                3 -> CurveInterpolator(CurveInterpolator.EASE_OUT, 0)
                4 -> CurveInterpolator(CurveInterpolator.EASE_IN_OUT, 0)
                5 -> CurveInterpolator()
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * Returns the first state whose stateId equals the evaluated defaultStateId. It falls back
         * to the first state when there is no default id or no entry matches, and returns null for
         * an empty state list. For example, states [a, b, c] with a default evaluating to c return
         * c, and a default of z returns a.
         */
        @JvmStatic
        public fun findMatchingState(state: StateBlock, resolver: ExpressionResolver): StateEntry? {
            val states = state.states
            val defaultStateId: Expression? = state.defaultStateId
            if (defaultStateId != null) {
                var match: Any? = null
                for (entry in states as Iterable<*>) {
                    // The default id is evaluated again for every entry and compared with equals,
                    // so the evaluated value must have the same type as stateId to match.
                    if ((entry as StateEntry).stateId == defaultStateId.evaluate(resolver)) {
                        match = entry
                        break
                    }
                }
                val found = match as StateEntry?
                if (found != null) {
                    return found
                }
            }
            // no matching default state: fall back to the list helper
            return states.firstOrNull() as StateEntry?
        }

        /**
         * Delegates to AppCompatResources, which can also inflate vector drawables on API levels
         * that lack native support.
         */
        @JvmStatic
        public fun loadDrawable(context: Context, resId: Int): Drawable? {
            return AppCompatResources.getDrawable(context, resId)
        }

        /**
         * Reads an icon's resource id. From API 28 it uses the IconApi28 helper; below that it
         * calls getResId on the object by reflection. A missing, inaccessible or throwing method
         * is logged and gives 0. A result that is not an Int is not caught and throws a
         * ClassCastException to the caller.
         */
        @JvmStatic
        public fun getResId(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getResId(icon)
            } else {
                try {
                    return icon.javaClass.getMethod("getResId").invoke(icon) as Int
                } catch (illegalAccessException: IllegalAccessException) {
                    Log.e("IconCompat", "Unable to get icon resource", illegalAccessException)
                } catch (invocationTargetException: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon resource", invocationTargetException)
                } catch (noSuchMethodException: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon resource", noSuchMethodException)
                }
                return 0
            }
        }

        /**
         * Same reflection fallback as getResId, but for the resource package; every logged failure
         * gives null, which toIconCompat then dereferences with !!.
         */
        @JvmStatic
        public fun getResPackageName(icon: Any): String? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getResPackage(icon)
            } else {
                try {
                    return icon.javaClass.getMethod("getResPackage").invoke(icon) as String?
                } catch (illegalAccessException: IllegalAccessException) {
                    Log.e("IconCompat", "Unable to get icon package", illegalAccessException)
                } catch (invocationTargetException: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon package", invocationTargetException)
                } catch (noSuchMethodException: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon package", noSuchMethodException)
                }
                return null
            }
        }

        /**
         * Reads the icon type, logging the icon's own string form on failure and returning -1.
         * Since -1 matches none of the types toIconCompat checks, a failed read there ends in
         * createFromIcon.
         */
        @JvmStatic
        public fun getIconType(icon: Any): Int {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getType(icon)
            } else {
                try {
                    return icon.javaClass.getMethod("getType").invoke(icon) as Int
                } catch (illegalAccessException: IllegalAccessException) {
                    Log.e(
                        "IconCompat",
                        "Unable to get icon type ".plus(icon),
                        illegalAccessException
                    )
                } catch (invocationTargetException: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon type ".plus(icon), invocationTargetException)
                } catch (noSuchMethodException: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon type ".plus(icon), noSuchMethodException)
                }
                return -1
            }
        }

        /**
         * Gives each of the sixteen BlockItem subtypes its lowercase type name. Any other subtype
         * throws NoWhenBranchMatchedException, so a new subtype must be added here as well as in
         * isRestricted and hasActionsRecursive.
         */
        @JvmStatic
        public fun getTypeName(item: BlockItem): String {
            return when (item) {
                is TextItem -> "text"
                is ImageItem -> "image"
                is GifItem -> "gif"
                is SeparatorItem -> "separator"
                is IndicatorItem -> "indicator"
                is SliderItem -> "slider"
                is InputItem -> "input"
                is VideoItem -> "video"
                is ContainerItem -> "container"
                is GridItem -> "grid"
                is StateItem -> "state"
                is GalleryItem -> "gallery"
                is PagerItem -> "pager"
                is TabsItem -> "tabs"
                is CustomItem -> "custom"
                is SelectItem -> "select"
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Reads the icon's Uri with the same API 28 split; each reflection failure is logged and
         * yields null, which toIconCompat casts to a non-null Uri.
         */
        @JvmStatic
        public fun getIconUri(icon: Any): Uri? {
            if (Build.VERSION.SDK_INT >= 28) {
                return IconApi28.getUri(icon)
            } else {
                return try {
                    icon.javaClass.getMethod("getUri").invoke(icon) as Uri?
                } catch (illegalAccessException: IllegalAccessException) {
                    Log.e("IconCompat", "Unable to get icon uri", illegalAccessException)
                    null
                } catch (invocationTargetException: InvocationTargetException) {
                    Log.e("IconCompat", "Unable to get icon uri", invocationTargetException)
                    null
                } catch (noSuchMethodException: NoSuchMethodException) {
                    Log.e("IconCompat", "Unable to get icon uri", noSuchMethodException)
                    null
                }
            }
        }

        /**
         * Builds a key from the class's JVM binary name, "::", and the qualifier's toString, for
         * example "com.a.Repo::main" for a qualifier printing "main". Two qualifiers with equal
         * text give the same id.
         */
        @JvmStatic
        public fun getScopeId(type: KClass<*>, scopeQualifier: Qualifier): String {
            return type.java.name + "::" + scopeQualifier
        }

        /**
         * Zero counts as positive, so only strictly negative values map to NEG_INFINITE.
         */
        @JvmStatic
        public fun getInfinityForSign(value: Long): Long {
            return if (value < 0L) DurationValue.NEG_INFINITE else DurationValue.INFINITE
        }

        /**
         * Wraps a type in an invariant projection, as used for a type argument written without in
         * or out.
         */
        @JvmStatic
        public fun invariantProjection(type: KType): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, type)
        }

        /**
         * This split differs from hasActionsRecursive, which descends only into ContainerItem and
         * GridItem; state, gallery, pager and tabs items count here but are not searched there.
         */
        @JvmStatic
        public fun isRestricted(item: BlockItem): Boolean {
            // Container-like items return true and leaf items return false. Each new BlockItem
            // subtype must be listed here, or this throws NoWhenBranchMatchedException.
            return when (item) {
                is TextItem, is ImageItem, is GifItem, is SeparatorItem, is IndicatorItem, is SliderItem, is InputItem, is CustomItem, is SelectItem, is VideoItem -> {
                    false
                }

                is ContainerItem, is GridItem, is GalleryItem, is PagerItem, is TabsItem, is StateItem -> {
                    true
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        @JvmStatic
        public fun isConstant(expression: Expression): Boolean {
            return expression is ConstantExpression
        }

        /**
         * A missing expression counts as constant, so callers treat null and a fixed value the
         * same.
         */
        @JvmStatic
        public fun isNullOrConstant(expression: Expression?): Boolean {
            return expression == null || expression is ConstantExpression
        }

        /**
         * Only IllegalArgumentException, the exception parseMediaType throws for bad input, is
         * turned into null; any other exception still reaches the caller.
         */
        @JvmStatic
        public fun parseMediaTypeOrNull(text: String): ContentType? {
            return try {
                parseMediaType(text)
            } catch (illegalArgumentException: IllegalArgumentException) {
                null
            }
        }

        /**
         * Returns the StorageService already held by the handler's StorageHolder if there is one.
         * Otherwise it builds a new one: the StorageModule is filled field by field (open helper,
         * task and core handlers, migrations, reader) before StorageRepository and StorageService
         * receive it. The new service is returned to the caller, not stored in the holder here.
         */
        @JvmStatic
        public fun createDivStorage(handler: MultiHandler, context: Context, parsingHistogramReporter: HistogramReporter): StorageService {
            // reuse the storage already kept by the handler
            val cached = (handler.value as StorageHolder).storage
            if (cached != null) {
                return cached as StorageService
            }
            // The parsing histogram reporter is wrapped here and reaches the metrics chain through
            // ReporterAdapter further down.
            val reporter = com.ironsource.adapters.yandex.a_2(parsingHistogramReporter, 4)
            val reportConfig = ParsingLogger.REPORT_CONFIG
            ReportConfig(6)
            val module = StorageModule(0)
            val dbName = if ("".length == 0) "div-storage.db" else "".plus("-div-storage.db")
            // Both open callbacks hold the same module, so creation and upgrades of the database
            // go through one module instance.
            val createCallback = CreateCallback(module)
            val upgradeCallback = UpgradeCallback(module)
            module.openHelper =
                com.velvovik.adapters.exchange.rendering.sdk.b_2(context, dbName, createCallback, upgradeCallback)
            // The task handler wraps a thunk over the module and becomes the inner handler of
            // coreHandler, so both module fields share one task path.
            val thunk = ProviderThunk(module, 17)
            val taskHandler = MultiHandler(thunk)
            module.taskHandler = taskHandler
            module.coreHandler = BillingHandler(taskHandler)
            // The migrations map holds a single entry whose key is the pair built from 2 and 3 and
            // whose value is a VersionMigration.
            val versions = NamedColor(2, 3)
            val migration = VersionMigration()
            module.migrations = MapHelpers.mapOfPair(NamedColor(versions, migration))
            module.reader = StorageReader(module)
            val reporterAdapter = ReporterAdapter(reporter, 1)
            val metricsSink = MetricsSink(reporterAdapter)
            val settings = DefaultSettings()
            CopyOnWriteArraySet<Any>()
            // The histogram handler combines the module, the shared report configuration, default
            // settings and the metrics sink built from the wrapped reporter.
            val histogramHandler = MultiHandler(module, reportConfig, settings, metricsSink)
            TaggedHolder(histogramHandler, reportConfig)
            // The service gets a cache sized 16 in front of the repository.
            val cache = CapacityCache(16)
            LinkedHashMap<Any, Any>()
            val repository = StorageRepository(module)
            return StorageService(cache, repository, module)
        }

        /**
         * Rounds a non-negative duration down to a step that grows with its size, clamping
         * negatives to 0 and anything from 50000 up to exactly 50000. Examples: 73 gives 60, 1234
         * gives 1200 (1234 / 200 = 6), 4999 gives 4500, 7890 gives 7000 and 19999 gives 18000.
         */
        @JvmStatic
        public fun roundDuration(value: Long): Long {
            if (value < 0) {
                return 0
            } else if (value < 100) {
                return value / 20 * 20
            } else if (value < 1000) {
                return value / 100 * 100
            } else if (value < 2000) {
                return value / 200 * 200
            } else if (value < 5000) {
                return value / 500 * 500
            } else if (value < 10000) {
                return value / 1000 * 1000
            } else if (value < 20000) {
                return value / 2000 * 2000
            } else if (value < 50000) {
                return value / 5000 * 5000
            } else {
                return 50000
            }
        }

        /**
         * Returns value minus other as a duration in the given unit. The overflow test is true
         * only when the inputs have opposite signs and the wrapped result's sign differs from
         * value's. For units finer than a millisecond, both numbers are split into whole
         * milliseconds and a remainder, so the difference is computed without overflow. For
         * milliseconds or coarser, the result saturates.
         */
        @JvmStatic
        public fun saturatingDurationDiff(value: Long, other: Long, unit: TimeScale): Long {
            val difference = value - other
            // the subtraction overflowed
            if (((difference xor value) and (difference xor other).inv()) < 0) {
                val millis = TimeScale.MILLISECONDS
                if (unit.compareTo(millis) < 0) {
                    // unitsPerMilli is how many of the given unit make up one millisecond. Kotlin
                    // division and remainder both truncate toward zero, so the parts recombine
                    // exactly. For example, with 1000 units per millisecond, value 5500 and other
                    // -2300 give wholeMillis 5 - (-2) = 7 and remainder 500 - (-300) = 800, which
                    // together are 7800 units.
                    val unitsPerMilli = ConfigCache.convertUnit(1L, millis, unit)
                    val wholeMillis = value / unitsPerMilli - other / unitsPerMilli
                    val remainder = value % unitsPerMilli - other % unitsPerMilli
                    return DurationValue.plus(
                        ErrorLogger.toDuration(wholeMillis, millis),
                        ErrorLogger.toDuration(
                            remainder,
                            unit
                        )
                    )
                } else {
                    // The wrapped difference has the wrong sign, so negating the matching infinity
                    // gives the true sign. For example, Long.MAX_VALUE minus -1 wraps negative,
                    // getInfinityForSign gives NEG_INFINITE, and negation yields the positive
                    // direction.
                    return DurationValue.negate(getInfinityForSign(difference))
                }
            } else {
                return ErrorLogger.toDuration(difference, unit)
            }
        }

        /**
         * Sets a variable from its string form and reports any problem both to the view and
         * through the return value, with null meaning success. An unknown name produces a "not
         * defined" error without a cause. A failure inside setFromString produces a "mutation
         * failed" error carrying that throwable.
         */
        @JvmStatic
        public fun setVariableValue(
            div2View: DivHostView,
            name: String,
            value: String,
            resolver: ExpressionResolver
        ): VariableMutationException? {
            val variable = findVariable(div2View, name, resolver)
            if (variable == null) {
                // Built with a null cause because nothing was thrown; the name alone identifies
                // the problem.
                val error = VariableMutationException(Concat.join3("Variable '", name, "' not defined!"), null)
                Tools.reportError(div2View, error)
                return error
            } else {
                // Any throwable from setFromString is caught and turned into a failure outcome.
                // Success is marked with Unit.
                val outcome: Any? = try {
                    variable.setFromString(value)
                    Unit
                } catch (th: Throwable) {
                    Failures.wrap(th)
                }
                // Outcome.exceptionOf yields no throwable for the Unit success marker, and the
                // wrapped throwable for the catch result.
                val failure = Outcome.exceptionOf(outcome)
                if (failure == null) {
                    return null
                } else {
                    val error = VariableMutationException(Concat.join3("Variable '", name, "' mutation failed!"), failure)
                    Tools.reportError(div2View, error)
                    return error
                }
            }
        }

        /**
         * Like setVariableValue, but it returns nothing and computes the new state with the
         * transform. The transform receives the Variable object itself, not its value, and must
         * return a Variable whose state setFrom copies. A non-Variable result fails the cast
         * inside the try and is reported as a mutation failure.
         */
        @JvmStatic
        public fun updateVariable(div2View: DivHostView, name: String, resolver: ExpressionResolver, transform: (Any?) -> Any?) {
            val variable = findVariable(div2View, name, resolver)
            if (variable == null) {
                Tools.reportError(div2View, VariableMutationException(Concat.join3("Variable '", name, "' not defined!"), null))
            } else {
                val outcome: Any? = try {
                    variable.setFrom(transform.invoke(variable) as Variable)
                    Unit
                } catch (th: Throwable) {
                    Failures.wrap(th)
                }
                val failure = Outcome.exceptionOf(outcome)
                if (failure != null) {
                    Tools.reportError(div2View, VariableMutationException(Concat.join3("Variable '", name, "' mutation failed!"), failure))
                }
            }
        }

        /**
         * Seeds a builder with every setting from JsonFormat.DEFAULT and its serializers module,
         * then lets builderAction change them. It rejects an indent other than four spaces with
         * IllegalArgumentException, even if the action set it deliberately. It then freezes the
         * builder into a JsonConfig and JsonInstance.
         */
        @JvmStatic
        public fun buildJsonConfig(builderAction: (Any?) -> Any?): JsonInstance {
            val from = JsonFormat.DEFAULT
            val builder = JsonBuilder()
            val configuration = from.configuration
            builder.encodeDefaults = configuration.encodeDefaults
            builder.ignoreUnknownKeys = configuration.ignoreUnknownKeys
            builder.isLenient = configuration.isLenient
            builder.allowStructuredMapKeys = configuration.allowStructuredMapKeys
            val indent = configuration.prettyPrintIndent
            builder.prettyPrintIndent = indent
            builder.classDiscriminator = configuration.classDiscriminator
            builder.discriminatorMode = configuration.discriminatorMode
            builder.explicitNulls = configuration.explicitNulls
            builder.serializersModule = from.module
            builderAction.invoke(builder)
            // the indent the builder action leaves must stay the default one
            if (builder.prettyPrintIndent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
            // JsonConfig takes its arguments in a different order from the assignments above, with
            // isLenient second and ignoreUnknownKeys fourth, so the order must match its
            // constructor rather than the copy order.
            val config = JsonConfig(
                builder.encodeDefaults,
                builder.isLenient,
                builder.allowStructuredMapKeys,
                builder.ignoreUnknownKeys,
                builder.prettyPrintIndent,
                builder.classDiscriminator,
                builder.explicitNulls,
                builder.discriminatorMode
            )
            val module = builder.serializersModule
            return JsonInstance(config, module)
        }

        /**
         * Creates a coroutine from the block with the receiver and completion, intercepts it so it
         * runs on its dispatcher, and resumes it with Unit. If creation, interception or that
         * first resume throws, the completion is first resumed with the wrapped failure and the
         * same throwable is then rethrown. The caller therefore sees the error both ways.
         */
        @JvmStatic
        public fun startCoroutine(block: SuspendBlock, receiver: Completion, completion: Completion) {
            try {
                val continuation: PendingContinuation = Continuations.intercepted((block as CoroutineBody).create(receiver, completion))
                Dispatching.resume(Unit, continuation)
                return
            } catch (th: Throwable) {
                completion.resumeWith(Failures.wrap(th))
                throw th
            }
        }

        @JvmStatic
        public fun copyAsString(json: JSONObject): String {
            // Serializes a deep copy made by ConfigCache rather than the object passed in.
            return ConfigCache.deepCopy(json, 1).toString()
        }

        @JvmStatic
        public fun getHeightForLines(view: TextView, lines: Int): Int {
            return if (view.layout == null) {
                0
            } else if (lines <= 0) {
                view.layout.height
            } else if (lines > view.layout.lineCount) {
                view.layout.height
            } else {
                // lines equal to lineCount is allowed here because Layout accepts lineCount as an
                // index, giving the bottom of the last line.
                view.layout.getLineTop(lines) - view.layout.getLineTop(0)
            }
        }

        @JvmStatic
        public fun mapToNames(list: List<ListEntry>): ArrayList<Any?> {
            val iterable = list as Iterable<ListEntry>
            // The capacity comes from sizeOrDefault, which is given 10 to use when it cannot take
            // the size from the input.
            val names = ArrayList<Any?>(CollectionHelpers.sizeOrDefault(iterable, 10))
            val iterator = iterable.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                names.add(ConfigCache.nameOf(entry))
            }
            return names
        }

        /**
         * Builds a small JSON object with three fixed string fields on first use and caches it in
         * mediationJson. Later calls return the cached text without rebuilding it.
         */
        @Throws(JSONException::class)
        @JvmStatic
        public fun getMediationInfo(): String {
            if (mediationJson.isEmpty()) {
                val adsSettings = AdsSettings.current
                val stringer = JSONStringer()
                stringer.`object`().key("mediationName").value("cas")
                    .key("mediationVersion").value("3.9.10")
                    .key("adapterVersion").value("5.1.0.0")
                mediationJson = stringer.endObject().toString()
            }
            return mediationJson
        }

        /**
         * Picks a timeout by the ad kind's numeric code. Codes 0, 1, 3 and 4 have their own
         * values; code 2 and any unknown code fall to the 50000 default.
         */
        @JvmStatic
        public fun getTimeoutFor(kind: AdKind): Int {
            return when (kind.code()) {
                0 -> 20000
                1 -> 350000
                3 -> 70000
                4 -> 120000
                else -> 50000
            }
        }

        /**
         * The file lives in the app's cache directory, whose contents Android may delete when
         * storage runs low, so callers must handle it being missing. Its name is a fixed prefix
         * followed directly by the suffix.
         */
        @JvmStatic
        public fun getPrefFile(context: Context, prefSuffix: String): File {
            return File(context.cacheDir, "CAStata".plus(prefSuffix))
        }

        /**
         * Replaces each macro key found in the input with its replacement text. Each key is
         * compiled as a regular expression, so metacharacters in it match patterns rather than
         * literal text. Replacements go through regex replacement syntax, so backslashes and
         * dollar signs in them are interpreted. HashMap order is unspecified, so overlapping keys
         * can be applied in any order.
         */
        @JvmStatic
        public fun resolveAuctionMacros(input: String?, macros: HashMap<*, *>): String? {
            var result = input
            // An empty map returns the input unchanged, even when it is null.
            if (macros.isEmpty()) {
                Tools.log("h", "resolveAuctionMacros: Failed. Macros map is null or empty.")
                return result
            }
            for (entry in macros.entries) {
                val key = entry.key as String
                var replacement =
                    (entry.value as com.velvovik.adapters.exchange.rendering.models.internal.MacroReplacement).text
                if (replacement == null) {
                    // a macro without value becomes an escaped empty JSON string
                    replacement = "\\\\\"\\\\\""
                }
                // Once the result is null or empty, every remaining entry logs and sets it to "".
                // A null input with at least one macro therefore comes back as an empty string
                // rather than null.
                if (result != null && !result.isEmpty()) {
                    result = result.replace(Regex(key), replacement)
                    continue
                }
                Tools.log("h", "replace: Failed. Input string is null or empty.")
                result = ""
            }
            return result
        }

        /**
         * Maps a numeric code to a fixed message through nested whens. Codes 2, 3, 6, 1001, 1002,
         * 1004, 1005, 2001, 2002 and 2003 have their own text. Every other code, such as 1003,
         * gives "Internal error".
         */
        @JvmStatic
        public fun getErrorMessage(code: Int): String {
            when (code) {
                2 -> {
                    return "No internet connection detected"
                }

                3 -> {
                    return "No Fill"
                }

                6 -> {
                    return "Invalid configuration"
                }

                else -> {
                    when (code) {
                        2001 -> {
                            return "The interval between Ad impressions has not yet passed"
                        }

                        2002 -> {
                            return "Ad already displayed"
                        }

                        2003 -> {
                            return "Application is paused"
                        }

                        else -> {
                            return when (code) {
                                1001 -> "Ad are not ready"
                                1002 -> "Manager is disabled"
                                1004 -> "Reached cap for user"
                                1005 -> "Not enough space to display ads"
                                else -> "Internal error"
                            }
                        }
                    }
                }
            }

        }

        /**
         * Translates an SDK load error into the adapter's failure callback. Codes 1001, 1002 and
         * 1007 keep the SDK's message with code 6. 1003 and 1004 use this file's messages for
         * codes 2 and 3. 2000 goes through a three-argument overload with a fixed message.
         * Anything else passes the SDK message with code 0.
         */
        @JvmStatic
        public fun reportLoadError(adapter: com.velvovik.mediation.FullscreenAd, adError: AdError) {
            when (adError.getCode()) {
                1001, 1002, 1007 -> {
                    adapter.onAdFailedToLoad(adError.getMessage(), 6)
                }

                1003 -> {
                    adapter.onAdFailedToLoad(getErrorMessage(2), 2)
                }

                1004 -> {
                    adapter.onAdFailedToLoad(getErrorMessage(3), 3)
                }

                2000 -> {
                    adapter.onAdFailedToLoad("Ad expired", 1001, 0)
                }

                else -> {
                    adapter.onAdFailedToLoad(adError.getMessage(), 0)
                }
            }
        }

        /**
         * Forms the key length in decimal followed by the lowercased first character; a key
         * "Banner" gives "6b" and an empty key gives "". key() is called three times, so it must
         * return the same text each time.
         */
        @JvmStatic
        public fun getSortKeyPrefix(item: KeyedItem): String {
            return if (item.key().length == 0) {
                ""
            } else {
                val length = item.key().length.toString()
                val sb = StringBuilder().append(length)
                val lowerCase = Character.toLowerCase(item.key().first())
                sb.append(lowerCase).toString()
            }
        }

        /**
         * Checks a permission for the party in the current Binder call. The package name is passed
         * only when the caller is this process. Otherwise null makes checkPermissionAndOp look the
         * package up from the calling uid. Outside a Binder transaction the calling pid and uid
         * are this process's own.
         */
        @JvmStatic
        public fun checkPermission(context: Context, permission: String): Int {
            val callingPid = Binder.getCallingPid()
            val myPid = Process.myPid()
            val packageName = if (callingPid == myPid) context.packageName else null
            return checkPermissionAndOp(
                context,
                permission,
                Binder.getCallingPid(),
                Binder.getCallingUid(),
                packageName
            )
        }

        @JvmStatic
        public fun logMessage(priority: Int, prefix: String, message: String) {
            Log.println(priority, "CAS.AI", prefix + message)
        }

        /**
         * Returns 0 when granted, -1 when the permission itself is denied or no package can be
         * found for the uid, and -2 when the permission is held but its app op is not allowed.
         * These match the granted, denied and app-op-denied codes of PermissionChecker. A
         * permission with no associated app op is granted on the first check alone.
         */
        @JvmStatic
        public fun checkPermissionAndOp(
            context: Context,
            permission: String,
            pid: Int,
            uid: Int,
            packageName: String?
        ): Int {
            var targetPackage: String? = packageName
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            val permissionToOp = AppOpsManager.permissionToOp(permission)
            return if (permissionToOp == null) {
                0
            } else {
                // Without a package name, the first package sharing the uid is used; a uid with no
                // packages counts as denied.
                if (targetPackage == null) {
                    val packagesForUid = context.packageManager.getPackagesForUid(uid)
                    if (packagesForUid == null || packagesForUid.size <= 0) {
                        return -1
                    }
                    targetPackage = packagesForUid[0]
                }
                val myUid = Process.myUid()
                val ownPackage = context.packageName
                // Another uid or package is checked with noteProxyOpNoThrow, which also records
                // the access. For this app's own uid and package, API 29 and later only check the
                // op without noting it, and API 28 and lower fall back to noting it.
                val mode = if (myUid != uid || !Objects.equals(ownPackage, targetPackage)) {
                    context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(
                        permissionToOp,
                        targetPackage
                    )
                } else if (Build.VERSION.SDK_INT >= 29) {
                    val appOpsManager =
                        context.getSystemService(AppOpsManager::class.java) as AppOpsManager?
                    val callingUid = Binder.getCallingUid()
                    // A missing AppOpsManager is treated as a non-zero mode, so it ends as denied.
                    // The second check, against the uid and this context's opPackageName, runs
                    // only when the first check passed. Both must return 0 to grant.
                    var checkResult = if (appOpsManager == null) {
                        1
                    } else {
                        appOpsManager.checkOpNoThrow(permissionToOp, callingUid, targetPackage)
                    }
                    if (checkResult == 0) {
                        val opPackageName = context.opPackageName
                        checkResult = if (appOpsManager != null) {
                            appOpsManager.checkOpNoThrow(permissionToOp, uid, opPackageName)
                        } else {
                            1
                        }
                    }
                    checkResult
                } else {
                    context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(
                        permissionToOp,
                        targetPackage
                    )
                }
                // Mode 0 is AppOpsManager.MODE_ALLOWED; every other mode, including ignored,
                // becomes -2.
                if (mode == 0) 0 else -2
            }
        }

        /**
         * Chooses the insets controller for the running API level (35 and up, 30 and up, 26 and
         * up, otherwise the base one). It lets hidden bars reappear temporarily on a swipe and
         * then hides the bar types in the given mask. Any throwable, for example from a window
         * without a decor view, is logged and swallowed.
         */
        @JvmStatic
        public fun hideSystemBars(activity: Activity) {
            try {
                val window = activity.getWindow()
                val decorView = activity.getWindow().getDecorView()
                val viewHandler = BillingHandler(decorView)
                val sdkInt = Build.VERSION.SDK_INT
                val controller: com.android.billingclient.api.r_2 = if (sdkInt >= 35) {
                    InsetsController35(
                        window,
                        viewHandler
                    )
                } else if (sdkInt >= 30) {
                    InsetsController30(
                        window,
                        viewHandler
                    )
                } else if (sdkInt >= 26) {
                    InsetsController26(
                        window,
                        viewHandler
                    )
                } else {
                    InsetsControllerBase(
                        window,
                        viewHandler
                    )
                }
                controller.showTransientBarsBySwipe()
                controller.hide(519)
            } catch (th: Throwable) {
                ErrorLogger.logError(th, "Hide System bars failed: ", th)
            }
        }

        /**
         * Checks this app's own permission using its own pid, uid and package. This always takes
         * the own-uid branch of checkPermissionAndOp, which on API 29 and later checks the app op
         * without noting it.
         */
        @JvmStatic
        public fun checkSelfPermission(context: Context, permission: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            return checkPermissionAndOp(context, permission, myPid, myUid, context.packageName)
        }

        /**
         * Detaches the view only when its parent is a ViewGroup. A detached view or a different
         * parent type is left as is, and any throwable from removeView is logged rather than
         * raised.
         */
        @JvmStatic
        public fun removeFromParent(view: View) {
            try {
                val parent = view.getParent()
                val viewGroup: ViewGroup? = if (parent is ViewGroup) parent else null
                if (viewGroup != null) {
                    viewGroup.removeView(view)
                }
            } catch (th: Throwable) {
                ErrorLogger.logError(th, "Remove View from parent failed: ", th)
            }
        }

        /**
         * A null stream is ignored and only IOException from close is swallowed; any other
         * exception still propagates.
         */
        @JvmStatic
        public fun closeQuietly(stream: Closeable2?) {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Calls disposeAd and never lets its throwable escape. The failure is written at warning
         * priority (5) with the manager tag and network name. It is logged only when the ad has a
         * manager; otherwise it is dropped silently.
         */
        @JvmStatic
        public fun disposeAdSafely(ad: com.velvovik.mediation.PlacementAdBase) {
            try {
                ad.disposeAd()
            } catch (th: Throwable) {
                val manager = ad.manager
                if (manager != null) {
                    val message = "Dispose error: " + th
                    Log.println(
                        5, "CAS.AI",
                        Concat.join5(
                            manager.tag(), " [",
                            (ad.networkInfo as com.velvovik.mediation.NetworkInfo).name, "] ", message
                        )
                    )
                }
            }
        }

        /**
         * Returns true when the item or any descendant has a non-null tap, double-tap or long-tap
         * action list. Only a non-null list is checked, so an empty list counts as having actions.
         * Container items are searched through their resolved children, each with its own
         * resolver, and grid items through their children with the parent's resolver. Every other
         * known type returns false without looking inside.
         */
        @JvmStatic
        public fun hasActionsRecursive(item: BlockItem, resolver: ExpressionResolver): Boolean {
            val data = item.data()
            if (data.actionList() != null || data.doubleTapActionList() != null || data.longTapActionList() != null) {
                return true
            }
            if (item is ContainerItem) {
                val children =
                    ErrorLogger.childItems(item.value, resolver) as Iterable<*>
                // Only an empty Collection skips the loop; a non-collection Iterable is always
                // iterated, which gives the same result.
                if (!(children is Collection<*>) || !children.isEmpty()) {
                    val iterator = children.iterator()
                    while (iterator.hasNext()) {
                        val child = iterator.next() as ResolvedItem
                        if (hasActionsRecursive(
                                child.item,
                                child.resolver
                            )
                        ) {
                            return true
                        }
                    }
                }
                return false
            } else if (item is GridItem) {
                // Grid children are checked with the same resolver as the grid, unlike container
                // children, which bring their own.
                val children = ErrorLogger.gridItems(item.value) as Iterable<*>
                val iterator = children.iterator()
                while (iterator.hasNext()) {
                    val child = iterator.next()
                    if (hasActionsRecursive(child as BlockItem, resolver)) {
                        return true
                    }
                }
                return false
            } else if (item is TextItem || item is ImageItem || item is GifItem || item is SeparatorItem || item is IndicatorItem || item is StateItem || item is GalleryItem || item is PagerItem || item is TabsItem || item is CustomItem || item is SelectItem || item is SliderItem || item is VideoItem) {
                return false
            } else {
                if (item is InputItem) {
                    return false
                } else {
                    // Every BlockItem subtype must appear in one of these branches. A new subtype
                    // throws NoWhenBranchMatchedException until it is added here, in getTypeName and in
                    // isRestricted.
                    throw NoWhenBranchMatchedException()
                }
            }
        }

        /**
         * Takes the chain of pending nodes held by the handler and runs each node's Runnable in
         * order. The handler's value is cleared before any of them run, so this call runs only the
         * chain it took. The following node is read before the current one runs, and a throwing
         * runnable is logged without stopping the loop.
         */
        @JvmStatic
        public fun runPendingEvents(handler: MultiHandler) {
            var current = handler.value as com.android.billingclient.api.d_2?
            handler.value = null
            while (current != null) {
                val next = current.d as com.android.billingclient.api.d_2?
                try {
                    (current.c as Runnable).run()
                } catch (th: Throwable) {
                    Log.e("CAS", "From event", th)
                }
                current = next
            }
        }

        /**
         * Converts a platform Icon to IconCompat according to its type. Type 2 is rebuilt as a
         * resource from its package and id, type 4 as a content Uri, type 6 as an adaptive-bitmap
         * content Uri, and any other type, including -1 from a failed read, through
         * createFromIcon.
         */
        @JvmStatic
        public fun toIconCompat(icon: Icon): IconCompat {
            val iconType = getIconType(icon)
            if (iconType != 2) {
                if (iconType == 4) {
                    val iconUri = getIconUri(icon) as Uri
                    return IconCompat.createWithContentUri(iconUri)
                }
                if (iconType != 6) {
                    return IconCompat.createFromIcon(icon)
                }
                val iconUri2 = getIconUri(icon) as Uri
                return IconCompat.createWithAdaptiveBitmapContentUri(iconUri2)
            }
            val resPackage = getResPackageName(icon)
            // The package must be non-null here; a failed package read makes !! throw a
            // NullPointerException.
            return IconCompat.createWithResource(null, resPackage!!, getResId(icon))
        }

        /**
         * Maps an internal code to an external one. 35 gives 1004, 41 gives 3, and codes from 4 to
         * 39 are shifted down by 30, so 38 gives 8 and 10 gives -20. Everything else, meaning 3 or
         * less, 40, or 42 and above, gives 0.
         */
        @JvmStatic
        public fun mapErrorCode(code: Int): Int {
            if (code == 35) {
                return 1004
            }
            if (code == 41) {
                return 3
            }
            return if (code < 40 && code > 3) code - 30 else 0
        }

        /**
         * Two nulls are equal, and two constants are equal when their peeked values are equal.
         * Every other pair is unequal: one null, or any non-constant expression, even compared
         * with itself.
         */
        @JvmStatic
        public fun areConstantsEqual(first: Expression?, second: Expression?): Boolean {
            return if (first == null && second == null) {
                true
            } else {
                if (first != null && first is ConstantExpression && second != null && second is ConstantExpression) {
                    if (first.peekValue() == second.peekValue()) {
                        return true
                    }
                }
                false
            }
        }

        /**
         * Reads the package info with the GET_PERMISSIONS flag and reports whether the permission
         * is among those the app requests. It returns null when the app requests none or when the
         * package lookup fails, so callers must tell null apart from false.
         */
        @JvmStatic
        public fun isPermissionRequested(context: Context, permission: String): Boolean? {
            try {
                val requestedPermissions = Tools.packageInfo(
                    4096,
                    context
                ).requestedPermissions
                if (requestedPermissions != null) {
                    return requestedPermissions.contains(permission)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(
                    "CAS.AI",
                    TextBuilders.startWith("Find ".plus(permission), ": ").append(e.javaClass.getName()).toString(),
                    e
                )
            }
            return null
        }

        /**
         * Applies the rule of areConstantsEqual to expression lists, comparing the two constant
         * value lists with equals, which also requires the same order.
         */
        @JvmStatic
        public fun areStringValuesEqual(first: ExpressionList?, second: ExpressionList?): Boolean {
            if (first == null && second == null) {
                return true
            }
            if (first != null && first is ConstantExpressionList && second != null && second is ConstantExpressionList) {
                if (first.values == second.values) {
                    return true
                }
            }
            return false
        }

        /**
         * Every Throwable is turned into null, including linkage and initializer errors, because
         * Class.forName also initializes the class it loads.
         */
        @JvmStatic
        public fun findClassOrNull(name: String): Class<*>? {
            return try {
                Class.forName(name)
            } catch (th: Throwable) {
                null
            }
        }

        /**
         * Prefers the runtime registered for this resolver in the view's registry and otherwise
         * uses the view's own runtime. Returns null only when the view has no runtime at all;
         * otherwise the answer is whatever the chosen runtime's variable lookup gives for the
         * name.
         */
        @JvmStatic
        public fun findVariable(divView: DivHostView, name: String, resolver: ExpressionResolver): Variable? {
            val expressionsRuntime: ExpressionRuntime? =
                divView.expressionsRuntime
            var scopedRuntime: ExpressionRuntime? = null
            if (expressionsRuntime != null) {
                val registry: RuntimeRegistry? = expressionsRuntime.registry
                if (registry != null) {
                    scopedRuntime = registry.runtimes.get(resolver) as ExpressionRuntime?
                }
            }
            // fall back to the view's own runtime
            if (scopedRuntime == null) {
                scopedRuntime = divView.expressionsRuntime
            }
            if (scopedRuntime != null) {
                return scopedRuntime.variables.lookup(name)
            }
            return null
        }
    }


}
