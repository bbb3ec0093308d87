/*
 * Static item listings for containers, galleries, pagers and grids. The container and grid lists
 * come from support.ErrorLogger, which casts each entry to BlockItem.
 */
package traversal

import div.ContainerBlock
import div.GridBlock
import expression.ExpressionResolver
import items.ResolvedItem
import model.CustomValue
import div.BlockItem

/** The children of each kind of div, with the resolver each is evaluated with. */
object ErrorLogger {
    @JvmStatic
    fun containerItems(container: ContainerBlock, resolver: ExpressionResolver): List<ResolvedItem> =
        support.ErrorLogger.childItems(container, resolver)

    /**
     * Each entry keeps its own type and shares the one resolver; a null items list yields an empty
     * list.
     */
    @JvmStatic
    fun galleryItems(gallery: CustomValue, resolver: ExpressionResolver): List<ResolvedItem> =
        gallery.items.orEmpty().map { ResolvedItem(it, resolver) }

    @JvmStatic
    fun pagerItems(pager: CustomValue, resolver: ExpressionResolver): List<ResolvedItem> = galleryItems(pager, resolver)

    @JvmStatic
    fun gridItems(grid: GridBlock): List<BlockItem> = support.ErrorLogger.gridItems(grid)
}
