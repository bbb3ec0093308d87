/*
 * Holds an image view for an icon, which may be null.
 */
package images

import android.widget.ImageView

class IconHolder(@JvmField val imageView: ImageView?)
