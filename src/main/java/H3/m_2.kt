package H3

import android.os.Handler

/** Posts timed work on its handler d. */
class m_2(@JvmField val d: Handler)
