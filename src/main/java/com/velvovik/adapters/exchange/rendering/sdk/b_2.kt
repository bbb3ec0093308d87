package com.velvovik.adapters.exchange.rendering.sdk

import helpers.ValueHolder

/** Builds "Name{value, value}": e is the last holder of the chain that toString prints. */
class b_2(private val className: String, kind: Int) {
    private val head = ValueHolder(kind, 0.toChar())
    @JvmField
    var e: Any = head

    override fun toString(): String {
        val builder = StringBuilder(className).append('{')
        var holder = head.next
        var separator = ""
        while (holder != null) {
            builder.append(separator).append(holder.value)
            separator = ", "
            holder = holder.next
        }
        return builder.append('}').toString()
    }
}
