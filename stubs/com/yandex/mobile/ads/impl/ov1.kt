// Stand-in for the Yandex Mobile Ads SDK's div extension handler: binds the views of the divs
// whose extensions it matches.
package com.yandex.mobile.ads.impl

import android.view.View
import core.DivView
import expression.ExpressionResolver
import model.DivValue

interface ov1 {
    fun matches(div: DivValue): Boolean

    fun preprocess(div: DivValue, resolver: ExpressionResolver)

    fun bindView(divView: DivView, resolver: ExpressionResolver, view: View, div: DivValue)

    fun unbindView(divView: DivView, resolver: ExpressionResolver, view: View, div: DivValue)
}
