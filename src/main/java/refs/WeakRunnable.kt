/*
 * Holds a weak reference to a Runnable; the reference itself is nullable and can be replaced.
 */
package refs

import java.lang.ref.WeakReference

class WeakRunnable(@JvmField var reference: WeakReference<Runnable>?)
