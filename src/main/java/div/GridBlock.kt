/*
 * Holds a parsed grid div. It has a container's shape without aspect, clipping, item builder,
 * layout mode, orientation or separators, and adds columnCount. Its companion reuses
 * ContainerBlock's defaults and validators, so both kinds share the same objects and rules; only
 * COLUMN_COUNT_VALIDATOR is its own. As in the container, every non-null field has a default
 * except columnCount, which has none, so each grid must be given one.
 */
package div

import expression.Expression
import json.TypeHelpers
import model.DivValue
import task.DelayTask

/** A grid: its items in columnCount columns. */
class GridBlock(
    val accessibility: Accessibility?,
    val action: Action?,
    val actionAnimation: ActionAnimation,
    val actions: List<*>?,
    val alignmentHorizontal: Expression?,
    val alignmentVertical: Expression?,
    val alpha: Expression,
    val background: List<*>?,
    val border: Border?,
    val columnCount: Expression,
    val columnSpan: Expression?,
    val contentAlignmentHorizontal: Expression,
    val contentAlignmentVertical: Expression,
    val disappearActions: List<*>?,
    val doubletapActions: List<*>?,
    val extensions: List<*>?,
    val focus: Focus?,
    val height: Size,
    val id: String?,
    val items: List<*>?,
    val layoutProvider: LayoutProvider?,
    val longtapActions: List<*>?,
    val margins: EdgeInsets?,
    val paddings: EdgeInsets?,
    val reuseId: Expression?,
    val rowSpan: Expression?,
    val selectedActions: List<*>?,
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
    /**
     * Exposes the grid's lists through DivValue in the same way as ContainerBlock, so shared
     * handling treats both kinds alike.
     */
    override fun extensions() = extensions
    override fun actionList() = actions
    override fun doubleTapActionList() = doubletapActions
    override fun longTapActionList() = longtapActions

    companion object {
        /**
         * These are the container's own instances, so a change to ContainerBlock's defaults or
         * validators also changes the grid's.
         */
        @JvmField val ACTION_ANIMATION_DEFAULT_VALUE = ContainerBlock.ACTION_ANIMATION_DEFAULT_VALUE
        @JvmField val ALPHA_DEFAULT_VALUE = ContainerBlock.ALPHA_DEFAULT_VALUE
        @JvmField val ALPHA_VALIDATOR = ContainerBlock.ALPHA_VALIDATOR
        /**
         * columnCount accepts 0 and up: 3 passes, -1 fails. The value must already be an Int.
         */
        @JvmField val COLUMN_COUNT_VALIDATOR = DelayTask { (it as Int) >= 0 }
        @JvmField val COLUMN_SPAN_VALIDATOR = ContainerBlock.COLUMN_SPAN_VALIDATOR
        @JvmField val ROW_SPAN_VALIDATOR = ContainerBlock.ROW_SPAN_VALIDATOR
        @JvmField val CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE = ContainerBlock.CONTENT_ALIGNMENT_HORIZONTAL_DEFAULT_VALUE
        @JvmField val CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE = ContainerBlock.CONTENT_ALIGNMENT_VERTICAL_DEFAULT_VALUE
        @JvmField val VISIBILITY_DEFAULT_VALUE = ContainerBlock.VISIBILITY_DEFAULT_VALUE
        @JvmField val HEIGHT_DEFAULT_VALUE = ContainerBlock.HEIGHT_DEFAULT_VALUE
        @JvmField val WIDTH_DEFAULT_VALUE = ContainerBlock.WIDTH_DEFAULT_VALUE
        /**
         * A trigger list that is present must be non-empty here too.
         */
        @JvmField val TRANSITION_TRIGGERS_VALIDATOR = ContainerBlock.TRANSITION_TRIGGERS_VALIDATOR
        /**
         * Declared again rather than forwarded, but each one is the same TypeHelpers.STRING.
         */
        @JvmField val ALIGNMENT_HORIZONTAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val ALIGNMENT_VERTICAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val CONTENT_ALIGNMENT_HORIZONTAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val CONTENT_ALIGNMENT_VERTICAL_TYPE_HELPER = TypeHelpers.STRING
        @JvmField val VISIBILITY_TYPE_HELPER = TypeHelpers.STRING
    }
}
