/*
 * Subclasses App only to clear two statics before App's own start-up runs.
 */
package com.gardalio.headshot

import androidx.lifecycle.ViewModelProvider
import di.DependencyContext
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric makes the manifest's App anew for each test, in one process, and uses this
 * Test-named subclass when it is there: the container, started once a process, is let go first,
 * and so is lifecycle's view-model factory, which keeps the first Application it was given.
 */
class TestApp : App() {
    override fun onCreate() {
        DependencyContext.container = null
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance", null)
        // Called last, so App's start-up builds a new container and a new factory for this
        // Application.
        super.onCreate()
    }
}
