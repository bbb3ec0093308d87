/*
 * Holds one untyped list whose entries different methods read under different casts: sorted l_2
 * entries, TrimPathContent trims applied to a Path, and ov1 handlers that bind and unbind views.
 * The type tag chosen at construction decides whether the list starts empty or null, and how
 * toString prints it. Because each method casts entries to the kind it needs, a list should hold
 * only that kind for the methods called on it.
 */
package div.binding

import android.graphics.Path
import android.view.View
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils
import com.yandex.mobile.ads.impl.ov1
import core.DivView
import expression.ExpressionResolver
import model.DivValue

class ExtensionHandlerList {

    val type: Int
    var handlers: ArrayList<Any>? = null

    /**
     * Keeps the passed list itself rather than a copy, so changes made through either reference
     * are seen by both.
     */
    constructor(extensionHandlers: ArrayList<Any>) {
        type = 1
        this.handlers = extensionHandlers
    }

    constructor(type: Int) {
        this.type = type
        // Type 3 starts with no list; every other type starts with an empty one.
        when (type) {
            2 -> handlers = ArrayList()
            3 -> handlers = null
            else -> handlers = ArrayList()
        }
    }


    // Keeps the list ordered by the handlers' a.b value.
    fun addHandler(handler: x1.l_2) {
        if (handlers == null) {
            handlers = ArrayList()
        }
        // The new entry goes before the first entry whose key is strictly greater, so equal keys
        // keep arrival order: with keys 1, 3, 3, 5, a new 3 lands at index 3, just before 5, and
        // an entry with no greater key is appended.
        var b = false
        for(handlerPos in 0 until handlers!!.size){
            val handlerBounds = (handlers!![handlerPos] as x1.l_2).a.b
            val newBounds = handler.a.b
            if(handlerBounds > newBounds){
                handlers!!.add(handlerPos, handler)
                b = true
                break
            }
        }
        if(!b) handlers!!.add(handler)
    }

    /**
     * Merges by calling addHandler for each entry, so the result stays sorted; a source with a
     * null list changes nothing.
     */
    fun addHandlers(handlers: ExtensionHandlerList) {
        if(handlers.handlers == null) return
        if(this.handlers == null){
            this.handlers = ArrayList(handlers.handlers!!.size)
        }
        for(handler in handlers.handlers!!){
            this.addHandler(handler as x1.l_2)
        }
    }

    fun applyTransforms(path: Path) {
        // Walks from the last entry to the first. Null and hidden entries are skipped. Start and
        // end are divided by 100 and offset by 360, so an offset of 90 gives 0.25.
        for (i in handlers!!.size - 1 downTo 0) {
            val handler = handlers!![i]
            // The nullable cast lets null entries through so they can be skipped, while an entry
            // of any other type throws ClassCastException.
            val t = handler as TrimPathContent?
            if (t != null) {
                if (!t.isHidden) {
                    Utils.applyTrimPathIfNeeded(
                        path,
                        t.start.value / 100.0f,
                        t.end.value / 100.0f,
                        t.offset.value / 360.0f
                    )
                }
            }
        }
    }

    fun bindView(
        divView: DivView,
        resolver: ExpressionResolver,
        view: View,
        div: DivValue
    ) {
        // Every handler whose matches accepts the div gets bindView, in list order; unbindView
        // below uses the same gate and order.
        if(hasHandlers(div)){
            for(handler in handlers as ArrayList<ov1>){
                if(handler.matches(div)){
                    handler.bindView(divView, resolver, view, div)
                }
            }
        }
    }

    fun hasHandlers(w: DivValue): Boolean {
        // The handler list is read only when the div declares at least one extension; a null or
        // empty extensions collection returns false at once.
        var z = false
        val type = w.extensions() as Collection<*>?
        if (type != null && type.isNotEmpty()) {
            val handlerList: ArrayList<*> = this.handlers as ArrayList<*>
            if( handlerList.isNotEmpty()){
                z = true
            }
        }
        return z
    }

    fun unbindView(
        divView: DivView,
        resolver: ExpressionResolver,
        view: View,
        div: DivValue
    ) {
        if(hasHandlers(div)){
            for(handler in handlers as ArrayList<ov1>){
                if(handler.matches(div)){
                    handler.unbindView(divView, resolver, view, div)
                }
            }
        }
    }

    override fun toString(): String {
        return when(type){
            // Prints each entry followed by a newline, or an empty string when no list exists;
            // types other than 3 use the default Object form.
            3 -> {
                if (handlers == null) {
                    ""
                } else {
                    val sb = StringBuilder()
                    for(handler in handlers as ArrayList<x1.l_2>){
                        sb.append(handler.toString())
                        sb.append('\n')
                    }
                    sb.toString()
                }
            }
            else -> super.toString()
        }
    }

}
