// Stand-in for DivKit's DivBackgroundSpan: marks a text range whose background, with corner
// radius b (dp) and colour c, BackgroundSpanDrawer paints behind the text.
package com.yandex.div.core.util.text

import android.text.TextPaint
import android.text.style.CharacterStyle

class DivBackgroundSpan(@JvmField val b: Float?, @JvmField val c: Int?) : CharacterStyle() {
    override fun updateDrawState(paint: TextPaint) = Unit
}
