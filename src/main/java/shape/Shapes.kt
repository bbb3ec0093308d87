/*
 * Defines two DivUtils shapes: a rectangle given by item size, and a circle given by radius.
 */
package shape

import app.util2.DivUtils

class RectShape(@JvmField val itemWidth: Float, @JvmField val itemHeight: Float) : DivUtils()

class CircleShape(val radius: Float) : DivUtils()
