/*
 * onAttach sets the host and onDetach clears it; onCreateView inflates layoutId and keeps the
 * binding; onViewCreated then runs initViews before onViewCreated(). binding is lateinit, so
 * reading it before onCreateView throws.
 */
package base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import binding.BindingBase

/**
 * A fragment of host activity A whose view is its layout, bound as B. Once the view exists, the
 * Java screens set it up in initViews() and the Kotlin ones in onViewCreated().
 */
abstract class BaseFragment<A : Activity, B : BindingBase> : Fragment() {
    abstract val layoutId: Int

    lateinit var binding: B

    /** The host while attached, else null. */
    @JvmField
    var hostActivity: A? = null

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // At run time this only checks that the context is an Activity, so a host of another
        // Activity type fails later, where hostActivity is used as A.
        hostActivity = context as A
    }

    override fun onDetach() {
        hostActivity = null
        super.onDetach()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached here because the fragment manager adds the returned view to
        // container itself.
        binding = BindingBase.inflate(inflater, layoutId, container, false) as B
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        onViewCreated()
    }

    open fun initViews() {}

    open fun onViewCreated() {}
}
