/*
 * Holds a parsed container div with one field per JSON property. Values that can be bound are
 * Expressions, nested parts are their own model objects, and arrays are untyped lists. The
 * companion keeps the defaults a parser fills in for absent properties, the validators it runs on
 * values, and the type helpers for enum-like strings. The non-null fields are exactly those that
 * have a default here, so a container parses even when its JSON gives none of them.
 */
package div

import expression.ConstantExpression
import expression.Expression
import json.TypeHelpers
import model.DivValue
import org.json.JSONObject
import task.DelayTask

/** A container: its items laid out in a row, a column or on top of each other. */
class ContainerBlock(
    val accessibility: Accessibility?,
    val action: Action?,
    val actionAnimation: ActionAnimation,
    val actions: List<*>?,
    val alignmentHorizontal: Expression?,
    val alignmentVertical: Expression?,
    val alpha: Expression,
    val aspect: Aspect?,
    val background: List<*>?,
    val border: Border?,
    val clipToBounds: Expression,
    val columnSpan: Expression?,
    val contentAlignmentHorizontal: Expression,
    val contentAlignmentVertical: Expression,
    val disappearActions: List<*>?,
    val doubletapActions: List<*>?,
    val extensions: List<*>?,
    val focus: Focus?,
    val height: Size,
    val id: String?,
    val itemBuilder: ItemBuilder?,
    val items: List<*>?,
    val layoutMode: Expression,
    val layoutProvider: LayoutProvider?,
    val lineSeparator: Separator?,
    val longtapActions: List<*>?,
    val margins: EdgeInsets?,
    val orientation: Expression,
    val paddings: EdgeInsets?,
    val reuseId: Expression?,
    val rowSpan: Expression?,
    val selectedActions: List<*>?,
    val separator: Separator?,
    val tooltips: List<*>?,
    val transform: Transform?,
    val transitionChange: ChangeTransition?,
    val transitionIn: AppearanceTransition?,
    val transitionOut: AppearanceTransition?,
    val transitionTriggers: List<*>?,
    val variableTriggers: List<*>?,
    val variables: List<*>?,
    val visibility: Expression,
    val visibilityAction: VisibilityAction?,
    val visibilityActions: List<*>?,
    val width: Size,
) : DivValue {
    // Exposes the container's lists through DivValue, so code that handles any div reaches
    // extensions and actions without knowing it is a container.
    override fun extensions() = extensions
    override fun actionList() = actions
    override fun doubleTapActionList() = doubletapActions
    override fun longTapActionList() = longtapActions

    companion object {
        /**
         * Parsed once, when the class loads; every container without its own action_animation
         * shares this one object.
         */
        @JvmField val ACTION_ANIMATION_DEFAULT_VALUE = ActionAnimation(JSONObject("{\"name\":\"fade\",\"duration\":100,\"start_value\":1,\"end_value\":0.6}"))
        /**
         * Fully opaque when alpha is absent.
         */
        @JvmField val ALPHA_DEFAULT_VALUE: Expression = ConstantExpression(1.0)
        /**
         * Accepts 0.0 through 1.0 inclusive, so 0.6 passes and 1.5 fails. The lambda casts to
         * Double, so it expects a value that is already converted.
         */
        @JvmField val ALPHA_VALIDATOR = DelayTask { (it as Double) in 0.0..1.0 }
        @JvmField val CLIP_TO_BOUNDS_DEFAULT_VALUE: Expression = ConstantExpression(true)
        /**
         * Spans may be 0 or more: 2 passes, -1 fails. The row span rule below is the same.
         */
        @JvmField val COLUMN_SPAN_VALIDATOR = DelayTask { (it as Int) >= 0 }
        @JvmField val ROW_SPAN_VALIDATOR = DelayTask { (it as Int) >= 0 }
        /**
         * Each default string is one the matching converter in Converters.kt accepts: start and
         * top for content alignment, no_wrap for layout mode, vertical for orientation, visible
         * for visibility.
         */
        @JvmField val CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE: Expression = ConstantExpression("start")
        @JvmField val CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE: Expression = ConstantExpression("top")
        @JvmField val LAYOUT_MODE_DEFAULT_VALUE: Expression = ConstantExpression("no_wrap")
        @JvmField val ORIENTATION_DEFAULT_VALUE: Expression = ConstantExpression("vertical")
        @JvmField val VISIBILITY_DEFAULT_VALUE: Expression = ConstantExpression("visible")
        /**
         * Used when size is absent: height wraps its content and width matches its parent. They
         * are the same Size kinds that SizeParser produces.
         */
        @JvmField val HEIGHT_DEFAULT_VALUE = Size("wrap_content")
        @JvmField val WIDTH_DEFAULT_VALUE = Size("match_parent")
        /**
         * A trigger list that is present must hold at least one entry; an empty list fails.
         */
        @JvmField val TRANSITION_TRIGGERS_VALIDATOR = DelayTask { (it as List<*>).isNotEmpty() }
        /**
         * Alignment, layout mode, orientation and visibility are all typed as plain strings.
         */
        @JvmField val ALIGNMENT_HORIZONTAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val ALIGNMENT_VERTICAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val CONTENT_ALIGNMENT_HORIZONTAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val CONTENT_ALIGNMENT_VERTICAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val LAYOUT_MODE_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val ORIENTATION_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val VISIBILITY_TYPE_HELPER = TypeHelpers.STRING
    }
}
