/*
 * Div value types: each returns its stored extensions, and the action lists default to null unless
 * overridden.
 */
package model

import div.BlockItem
import expression.Expression

/** What every div has: its extensions and its actions. */
interface DivValue {
    fun extensions(): List<*>?
    fun actionList(): List<*>? = null
    fun doubleTapActionList(): List<*>? = null
    fun longTapActionList(): List<*>? = null
}

/** A div that shows its child items: custom, gallery and pager divs. */
class CustomValue(val items: List<BlockItem>?, private val extensions: List<*>?) : DivValue {
    override fun extensions() = extensions
}

/**
 * A tab wraps only the block item it shows.
 */
class TabItem(val div: BlockItem)

class TabsValue(val items: List<TabItem>, private val extensions: List<*>?) : DivValue {
    override fun extensions() = extensions
}

class VideoSource(val url: Expression)

/**
 * preloadRequired and each source's url stay as expressions to evaluate later.
 */
class VideoValue(val preloadRequired: Expression, val sources: List<VideoSource>, private val extensions: List<*>?) : DivValue {
    override fun extensions() = extensions
}
