/*
 * Wraps the Application given at creation and hands out the best context for UI work.
 */
package com.velvovik.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import com.velvovik.internal.services.AdsServices;

public class ContextService {
    private final Application application;

    public ContextService(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    // The activity on screen, else the application.
    public Context resolveContext() {
        // The tracker sees activities only after AdsServices.initialize has registered it; until
        // then this returns the application.
        Activity activity = AdsServices.activityTracker.current();
        return activity != null ? activity : application;
    }
}
