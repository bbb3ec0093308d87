// Stand-in for the Mintegral SDK's banner size.
package com.mbridge.msdk.out

class BannerSize(private val width: Int, private val height: Int) {
    fun getWidth() = width

    fun getHeight() = height
}
