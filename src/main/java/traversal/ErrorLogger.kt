package traversal

import div.ContainerBlock
import div.GridBlock
import expression.ExpressionResolver
import items.ResolvedDiv
import model.CustomValue
import model.Div

/** The children of each kind of div, with the resolver each is evaluated with. */
object ErrorLogger {
    @JvmStatic
    fun containerItems(container: ContainerBlock, resolver: ExpressionResolver): List<ResolvedDiv> =
        support.ErrorLogger.childItems(container, resolver)

    @JvmStatic
    fun galleryItems(gallery: CustomValue, resolver: ExpressionResolver): List<ResolvedDiv> =
        gallery.items.orEmpty().map { ResolvedDiv(it, resolver) }

    @JvmStatic
    fun pagerItems(pager: CustomValue, resolver: ExpressionResolver): List<ResolvedDiv> = galleryItems(pager, resolver)

    @JvmStatic
    fun gridItems(grid: GridBlock): List<Div> = support.ErrorLogger.gridItems(grid)
}
