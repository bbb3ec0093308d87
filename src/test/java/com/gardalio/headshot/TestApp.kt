package com.gardalio.headshot

import di.DependencyContext

/**
 * Robolectric makes the manifest's App anew for each test, in one process, and uses this
 * Test-named subclass when it is there: the container, started once a process, is let go first.
 */
class TestApp : App() {
    override fun onCreate() {
        DependencyContext.container = null
        super.onCreate()
    }
}
