/*
 * Visits divs as a ConfigCache with Unit results, and keeps the preloader, callback tracker and
 * resolver that a visit is handed.
 */
package core

import div.binding.CallbackTracker
import expression.ExpressionResolver
import images.LoadReference
import div.BlockItem
import traversal.ConfigCache

/**
 * Collects the image loads a div starts. The div kinds kept here carry no image URLs, so the list
 * stays empty.
 */
class ImagePreloadVisitor(
    val preloader: ImagePreloader,
    val callbackTracker: CallbackTracker,
    val resolver: ExpressionResolver,
) : ConfigCache<Unit>() {
    val references: ArrayList<LoadReference>? = ArrayList()

    /**
     * Every div kind reaches this no-op, so a visit adds nothing to references.
     */
    override fun defaultVisit(div: BlockItem, resolver: ExpressionResolver) = Unit
}
