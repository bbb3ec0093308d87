/*
 * Walks a tree of layout blocks and gathers extension entries for it into one
 * ExtensionHandlerList. Each container visit first recurses into its children and then calls
 * bindDiv on the container itself, so children are always bound before their parent. bindDiv runs
 * an ImagePreloadVisitor over the block, adds a LoadReferenceTicket for each reference it
 * collected, and lets every matching handler from the holder's extensions preprocess the block.
 * Custom and video blocks add extra entries to the same list, which the caller reads once the walk
 * ends.
 */
package div.binding

import com.yandex.mobile.ads.impl.ov1
import core.ImagePreloadVisitor
import expression.ExpressionResolver
import images.LoadReference
import div.ContainerItem
import div.CustomItem
import model.CustomValue
import div.BlockItem
import div.GalleryItem
import div.GridItem
import div.PagerItem
import div.StateItem
import model.TabItem
import div.TabsItem
import div.VideoItem
import model.VideoSource
import model.VideoValue
import traversal.ConfigCache
import traversal.ErrorLogger

class DivBindingVisitor(
    val holder: ReferenceBinder,
    val callbackTracker: CallbackTracker,
    val callback: BindingCallback,
    resolver: ExpressionResolver,
) : ConfigCache<Unit>() {

    /**
     * Built with type 0, so it starts as an empty ArrayList; this is what lets the non-null
     * assertions on handlers below hold.
     */
    val extensions: ExtensionHandlerList = ExtensionHandlerList(0)

    override fun visitContainer(data: ContainerItem, resolver: ExpressionResolver): Unit {
        // Each child is visited with the resolver paired with it, not with the container's own
        // resolver.
        for(pair in ErrorLogger.containerItems(data.value, resolver)){
            val divVar = pair.div
            val vResolver = pair.resolver
            visit(divVar, vResolver)
        }
        bindDiv(data, resolver)
        return Unit
    }

    override fun visitCustom(data: CustomItem, resolver: ExpressionResolver): Unit {
        val customDiv: CustomValue = data.value
        val variables = customDiv.items
        if (variables != null) {
            for (divVar in variables) {
                visit(divVar, resolver)
            }
        }
        val preloader = holder.preloader
        if (preloader != null) {
            val handler = preloader.preload(customDiv, callback)
            if (handler != null) {
                extensions.handlers!!.add(handler)
            }
        }
        // An EMPTY entry is added for every custom block, after the preloader's handler when there
        // is one; with no preloader or a null handler, only EMPTY is added.
        extensions.handlers!!.add(PreloadReferences.EMPTY)
        bindDiv(data, resolver)
        return Unit
    }

    override fun visitGallery(data: GalleryItem, resolver: ExpressionResolver): Unit {
        for (pair in ErrorLogger.galleryItems(data.value, resolver)) {
            val divVar = pair.div
            val vResolver = pair.resolver
            visit(divVar, vResolver)
        }
        bindDiv(data, resolver)
        return Unit
    }

    override fun visitGrid(data: GridItem, resolver: ExpressionResolver): Unit {
        for (divVar in ErrorLogger.gridItems(data.value)) {
            visit(divVar, resolver)
        }
        bindDiv(data, resolver)
        return Unit
    }

    override fun visitPager(data: PagerItem, resolver: ExpressionResolver): Unit {
        for (pair in ErrorLogger.pagerItems(data.value, resolver)) {
            val divVar = pair.div
            val vResolver = pair.resolver
            visit(divVar, vResolver)
        }
        bindDiv(data, resolver)
        return Unit
    }

    override fun visitState(data: StateItem, resolver: ExpressionResolver): Unit {
        // States whose div is null are skipped; the rest, like grid and tab children, reuse the
        // parent's resolver.
        for (divItem in data.value.states) {
            val divVar = divItem.div
            if (divVar != null) {
                visit(divVar, resolver)
            }
        }
        bindDiv(data, resolver)
        return Unit
    }

    override fun visitTabs(data: TabsItem, resolver: ExpressionResolver): Unit {
        for (divItem in data.value.items as List<TabItem>) {
            val divVar = divItem.div
            visit(divVar, resolver)
        }
        bindDiv(data, resolver)
        return Unit
    }

    override fun visitVideo(data: VideoItem, resolver: ExpressionResolver): Unit {
        // Unlike the containers, the video block is bound first, and an EMPTY entry follows only
        // when preloadRequired evaluates to true; false or null adds nothing.
        bindDiv(data, resolver)
        val divContainer: VideoValue = data.value
        if (divContainer.preloadRequired.evaluate(resolver) == true) {
            val divStates = divContainer.sources as List<VideoSource>
            val list = ArrayList<Any?>()
            for (item in divStates) {
                list.add(item.url.evaluate(resolver))
            }
            val task = PreloadReferences.EMPTY
            extensions.handlers!!.add(task)
        }
        return Unit
    }

    fun bindDiv(data: BlockItem, resolver: ExpressionResolver) {
        // Each block gets its own ImagePreloadVisitor built on this walk's shared callbackTracker;
        // a null references list adds no tickets.
        val tracker = ImagePreloadVisitor(holder.context, callbackTracker, resolver)
        tracker.visit(data, resolver)

        val values = tracker.references
        if (values != null) {
            for (item in values as ArrayList<LoadReference>) {
                extensions.handlers!!.add(LoadReferenceTicket(item))
            }
        }

        val divVarCore = holder.extensions
        val divVarData = data.divValue()
        // Handlers see the block only when it declares extensions and the holder's list is
        // non-empty; each handler whose matches accepts it preprocesses it, in list order.
        if(divVarCore.hasHandlers(divVarData)){
            for (handler in divVarCore.handlers as ArrayList<ov1>){
                if(handler.matches(divVarData)){
                    handler.preprocess(divVarData, resolver)
                }
            }
        }
    }

    /**
     * Block types without their own visit method are bound alone, and none of their children are
     * walked.
     */
    override fun defaultVisit(div: BlockItem, resolver: ExpressionResolver): Unit {
        bindDiv(div, resolver)
        return Unit
    }
}
