package com.gardalio.headshot.ui.fragments.calibration

import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import calibrate.NavigationClickListener
import calibrate.RandomTargetBlock
import com.gardalio.headshot.App
import com.gardalio.headshot.R
import com.gardalio.headshot.ui.activities.main.MainActivity
import ui.binding.LoadingScreenBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.model.ProviderThunk

class CalibrationFragment: BaseFragment<MainActivity, LoadingScreenBinding>() {
    override val layoutId: Int = R.layout.fragment_calibration

    val lazyViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderThunk(this, 12))
    var randomTarget = 0

    override fun onViewCreated() {
        binding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(
                this,
                0
            )
        )

        // Pick a random target within the app's range
        randomTarget = App.range.random()
        val counterRef = Ref.IntRef()
        val stateRef = Ref.IntRef()
        // The block runs in the view's lifecycleScope, so it is cancelled when the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = RandomTargetBlock(counterRef, this, stateRef, binding, null),
        )
    }
}
