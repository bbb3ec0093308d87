/*
 * Wraps each kind of div in its own BlockItem subclass, so code can branch on the kind and still
 * reach the shared DivValue. Kinds with extra data keep a typed value as well; the rest keep only
 * the DivValue. StateBlock is itself a DivValue whose entries each name a div.
 */
package div

import model.CustomValue
import model.DivValue
import model.TabsValue
import model.VideoValue

/** One div of a tree, by its type; data() is the part every type has. */
abstract class BlockItem(private val data: DivValue) {
    /**
     * data() and divValue() return the same object.
     */
    fun data(): DivValue = data

    fun divValue(): DivValue = data
}

/**
 * The typed value is also passed up as the DivValue, so value and data() are one object.
 */
class ContainerItem(val value: ContainerBlock) : BlockItem(value)
class GridItem(val value: GridBlock) : BlockItem(value)
class StateItem(val value: StateBlock) : BlockItem(value)
class GalleryItem(val value: CustomValue) : BlockItem(value)
class PagerItem(val value: CustomValue) : BlockItem(value)
class CustomItem(val value: CustomValue) : BlockItem(value)
class TabsItem(val value: TabsValue) : BlockItem(value)
class VideoItem(val value: VideoValue) : BlockItem(value)
/**
 * These kinds keep no typed view of their value; only data() reaches it.
 */
class TextItem(value: DivValue) : BlockItem(value)
class ImageItem(value: DivValue) : BlockItem(value)
class GifItem(value: DivValue) : BlockItem(value)
class SeparatorItem(value: DivValue) : BlockItem(value)
class IndicatorItem(value: DivValue) : BlockItem(value)
class SelectItem(value: DivValue) : BlockItem(value)
class SliderItem(value: DivValue) : BlockItem(value)
class InputItem(value: DivValue) : BlockItem(value)

/** A state div: one of its states shows, the default one first. */
class StateBlock(val states: List<StateEntry>, val defaultStateId: expression.Expression?, private val extensions: List<*>?) : DivValue {
    /**
     * Only extensions is overridden; the other DivValue members keep the interface's own bodies.
     */
    override fun extensions() = extensions
}

/**
 * div is nullable, so a state entry may show no div.
 */
class StateEntry(val stateId: String, val div: BlockItem?)
