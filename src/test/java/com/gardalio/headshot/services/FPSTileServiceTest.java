/*
 * Drives FPSTileService by hand: onStartListening refreshes the tile's state, and onClick either
 * starts or stops FPSCounterService or, without the overlay permission, opens WelcomeActivity
 * through the tile host. Started services are only recorded, so the test builds the counter from
 * the recorded intent and feeds it the stop intent itself. It then calls onStartListening again to
 * see the state change.
 */
package com.gardalio.headshot.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.service.quicksettings.Tile;

import com.gardalio.headshot.ui.activities.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class FPSTileServiceTest {

    @Test
    public void theTileFollowsTheServiceAndAClickTogglesIt() {
        // The counter's frame callbacks wait for the clock instead of running on at once.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        // With the permission granted, a click goes to the counter rather than to the welcome
        // screen.
        ShadowSettings.setCanDrawOverlays(true);
        FPSTileService tile = Robolectric.setupService(FPSTileService.class);
        tile.onStartListening();
        // The tile is inactive while the counter is not running.
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        tile.onClick();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(FPSCounterService.class.getName(), start.getComponent().getClassName());
        ServiceController<FPSCounterService> counter = Robolectric.buildService(FPSCounterService.class, start).create().startCommand(0, 1);
        // The tile's state is read again only here, after the counter has started.
        tile.onStartListening();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());

        tile.onClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("action_stop_service", stop.getAction());
        // The stop intent is delivered to the running counter as its second start command.
        counter.withIntent(stop).startCommand(0, 2);
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }

    @Test
    public void withoutTheOverlayPermissionTheTileOpensTheWelcomeScreen() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        FPSTileService tile = Robolectric.setupService(FPSTileService.class);
        // The system's tile host, which receives the activity to start.
        PendingIntent[] started = new PendingIntent[1];
        Class<?> host = Class.forName("android.service.quicksettings.IQSService");
        // mService is the tile's link to the system host. It is replaced by a proxy that keeps the
        // PendingIntent passed as the second argument of startActivity and returns null for every
        // call.
        ReflectionHelpers.setField(tile, "mService", Proxy.newProxyInstance(host.getClassLoader(), new Class<?>[] {host},
                (proxy, method, args) -> {
                    if (method.getName().equals("startActivity")) started[0] = (PendingIntent) args[1];
                    return null;
                }));
        tile.onClick();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(started[0]).getSavedIntent().getComponent().getClassName());
        // No counter start is recorded when the permission is missing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
