/*
 * Pairs a block item with its resolver; div just returns item.
 */
package items

import div.BlockItem
import expression.ExpressionResolver

/** A child item with the resolver its expressions are evaluated with. */
class ResolvedItem(val item: BlockItem, val resolver: ExpressionResolver) {
    val div: BlockItem get() = item
}
