package model

import expression.Expression

// The binding side names the div tree's classes after the divs themselves.
typealias Div = div.BlockItem
typealias ContainerDiv = div.ContainerItem
typealias CustomDiv = div.CustomItem
typealias GalleryDiv = div.GalleryItem
typealias GridDiv = div.GridItem
typealias PagerDiv = div.PagerItem
typealias StateDiv = div.StateItem
typealias TabsDiv = div.TabsItem
typealias VideoDiv = div.VideoItem
typealias StateItem = div.StateEntry

/** What every div has: its extensions and its actions. */
interface DivValue {
    fun extensions(): List<*>?
    fun actionList(): List<*>? = null
    fun doubleTapActionList(): List<*>? = null
    fun longTapActionList(): List<*>? = null
}

/** A div that shows its child items: custom, gallery and pager divs. */
class CustomValue(val items: List<Div>?, private val extensions: List<*>?) : DivValue {
    override fun extensions() = extensions
}

class TabItem(val div: Div)

class TabsValue(val items: List<TabItem>, private val extensions: List<*>?) : DivValue {
    override fun extensions() = extensions
}

class VideoSource(val url: Expression)

class VideoValue(val preloadRequired: Expression, val sources: List<VideoSource>, private val extensions: List<*>?) : DivValue {
    override fun extensions() = extensions
}
