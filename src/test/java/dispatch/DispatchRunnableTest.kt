/*
 * Runs one DispatchRunnable over a LazyHolder and a ValueHolder, and checks that the holder's
 * handler hears that value once and keeps it as its delegate.
 */
package dispatch

import components.LazyHolder
import org.junit.Assert.assertSame
import org.junit.Test
import providers.ValueHolder

class DispatchRunnableTest {
    @Test
    fun providingALazyValueHandsItToTheWaiterOnce() {
        val lazy = LazyHolder<Any>()
        val heard = ArrayList<Any>()
        lazy.handler = common.Completer { heard.add(it) }
        // assertSame below compares this ValueHolder object itself, not the string its lambda
        // yields.
        val value = ValueHolder<Any> { "provided" }

        DispatchRunnable(9, lazy, value).run()

        assertSame(value, heard.single())
        assertSame(value, lazy.delegate)
    }
}
