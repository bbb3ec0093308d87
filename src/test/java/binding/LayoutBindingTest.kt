/*
 * Exercises the data-binding layer in two ways. Every layout the generated mapper knows is
 * inflated through BindingBase.inflate and its binding is checked. A BaseFragment subclass is then
 * hosted in an activity to see when its views and host are set up and when they are let go.
 */
package binding

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import base.BaseFragment
import com.gardalio.headshot.DataBinderMapperImpl
import com.gardalio.headshot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.binding.ToolbarBaseBinding

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /**
     * Built anew for each test, since JUnit makes a fresh instance per test method.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun everyMappedLayoutInflatesThroughItsBindingWithEachViewItHolds() {
        val layouts = DataBinderMapperImpl.layoutIds
        // layoutIds is read by position, so keyAt gives each layout id in turn.
        for (i in 0 until layouts.size()) {
            val layoutId = layouts.keyAt(i)
            val name = activity.resources.getResourceEntryName(layoutId)
            val binding = BindingBase.inflate(activity.layoutInflater, layoutId, null, false)
            assertNotNull(name, binding)
            // The root view is tagged with its binding under R.id.dataBinding, so the binding can
            // be found from the view.
            assertSame(name, binding, binding.root.getTag(R.id.dataBinding))
            var type: Class<*> = binding.javaClass
            // Walks from the concrete binding class up to BindingBase and checks every View field
            // declared on the way; BindingBase's own fields are not checked.
            while (type != BindingBase::class.java) {
                for (field in type.declaredFields) {
                    if (View::class.java.isAssignableFrom(field.type)) {
                        assertNotNull("$name: ${field.name}", field.get(binding))
                    }
                }
                type = type.superclass
            }
        }
    }

    /**
     * Records what initViews sees, so the test can check that the host and the bound toolbar are
     * ready by then.
     */
    class FaqLike : BaseFragment<FragmentActivity, ToolbarBaseBinding>() {
        override val layoutId = R.layout.fragment_faq
        var hostSeen: FragmentActivity? = null
        var titleSeen: CharSequence? = null

        override fun initViews() {
            hostSeen = hostActivity
            titleSeen = binding.toolbar.title
        }
    }

    @Test
    fun aFragmentIsBoundToItsLayoutAndSetUpOnceItsViewExists() {
        val fragment = FaqLike()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs whatever the add posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(activity, fragment.hostSeen)
        assertEquals(activity.getString(R.string.faq), fragment.titleSeen.toString())
        assertSame(fragment.view, fragment.binding.root)
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Removing the fragment clears its host.
        assertEquals(null, fragment.hostActivity)
    }
}
