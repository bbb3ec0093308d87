package executors

import android.os.StrictMode

/** The priority and StrictMode policy that a pool's threads run with. */
class ThreadConfig(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
