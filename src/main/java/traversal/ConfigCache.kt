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
import model.ContainerDiv
import model.CustomDiv
import model.Div
import model.GalleryDiv
import model.GridDiv
import model.PagerDiv
import model.StateDiv
import model.TabsDiv
import model.VideoDiv

/** Visits a div tree: visit calls the method for the div's type, defaultVisit for the others. */
abstract class ConfigCache<T> {

    fun visit(div: Div, resolver: ExpressionResolver): T = when (div) {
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

    open fun visitContainer(data: ContainerDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitCustom(data: CustomDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitGallery(data: GalleryDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitGrid(data: GridDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitPager(data: PagerDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitState(data: StateDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitTabs(data: TabsDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)
    open fun visitVideo(data: VideoDiv, resolver: ExpressionResolver): T = defaultVisit(data, resolver)

    abstract fun defaultVisit(div: Div, resolver: ExpressionResolver): T
}
