/*
 * Starts the application under Robolectric and checks what its start-up leaves in place: the
 * service in the dependency container, default remote-config strings, and the billing and ads
 * objects. It then shows that WelcomeActivity finishes at once and hands over to MainActivity.
 */
package com.gardalio.headshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import ads.AdsManager;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.r_2;
import com.gardalio.headshot.ui.activities.main.MainActivity;
import com.gardalio.headshot.ui.activities.welcome.WelcomeActivity;
import di.DependencyContext;
import kotlin.jvm.JvmClassMappingKt;
import remoteconfig.RemoteConfig;
import service.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appRunsItsStepsAndWelcomeOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        // Start-up work posted to the main looper runs here, before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        Object service = DependencyContext.INSTANCE.getContainer()
                .get(JvmClassMappingKt.getKotlinClass(AppService.class), null, null);
        assertTrue(service instanceof AppService);
        assertEquals("trial_subscription", RemoteConfig.getInstance().getString("sub_trial"));
        assertEquals("premium_subscription", RemoteConfig.getInstance().getString("sub_premium"));
        assertTrue(((b_2) androidx.appcompat.app.a_2.c.getBillingClient()).b());
        assertTrue(r_2.Companion.getC() instanceof AdsManager);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen finishes itself during setup, and the start it records is for
        // MainActivity.
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
