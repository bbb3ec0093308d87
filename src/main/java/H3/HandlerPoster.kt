package H3

import android.os.Handler

/** Posts timed work on its handler. */
class HandlerPoster(@JvmField val handler: Handler)
