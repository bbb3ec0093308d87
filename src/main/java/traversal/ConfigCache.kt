/*
 * A visitor over div items that returns a T. visit checks the runtime type and calls the matching
 * method, and the resolver passes through unchanged. Every type method falls back to defaultVisit.
 * A subclass therefore overrides only the types it treats differently and must supply defaultVisit
 * for the rest.
 */
package traversal

import div.ContainerItem
import div.CustomItem
import div.GalleryItem
import div.GridItem
import div.PagerItem
import div.StateItem
import div.TabsItem
import div.VideoItem
import expression.ExpressionResolver
import div.BlockItem

/** Visits a div tree: visit calls the method for the div's type, defaultVisit for the others. */
abstract class ConfigCache<T> {

    /**
     * Each branch hands the div on already narrowed by the smart cast, so each method receives its
     * own item type.
     */
    fun visit(div: BlockItem, resolver: ExpressionResolver): T = when (div) {
        is ContainerItem -> visitContainer(div, resolver)
        is CustomItem -> visitCustom(div, resolver)
        is GalleryItem -> visitGallery(div, resolver)
        is GridItem -> visitGrid(div, resolver)
        is PagerItem -> visitPager(div, resolver)
        is StateItem -> visitState(div, resolver)
        is TabsItem -> visitTabs(div, resolver)
        is VideoItem -> visitVideo(div, resolver)
        else -> defaultVisit(div, resolver)
    }

    open fun visitContainer(data: ContainerItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitCustom(data: CustomItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitGallery(data: GalleryItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitGrid(data: GridItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitPager(data: PagerItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitState(data: StateItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitTabs(data: TabsItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitVideo(data: VideoItem, resolver: ExpressionResolver): T = defaultVisit(data, resolver)

    /**
     * The only required override. It can receive an item of any type, so it must not assume one.
     */
    abstract fun defaultVisit(div: BlockItem, resolver: ExpressionResolver): T
}
