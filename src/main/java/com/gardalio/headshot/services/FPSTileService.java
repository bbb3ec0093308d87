package com.gardalio.headshot.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.gardalio.headshot.ui.activities.welcome.WelcomeActivity;

import androidx.core.content.ContextCompat;

import util.ErrorLogger;

/**
 * A service that allows users to start or stop the FPS counter service via the Quick Settings tile.
 *
 * <p>This service handles interactions with the Quick Settings tile in the system UI, enabling
 * users to toggle the FPS counter service and update the tile's state accordingly.
 * Additionally, it directs users to the Welcome Activity if the overlay permission is not granted.</p>
 *
 * <p>Key features:</p>
 * <ul>
 *     <li>Toggles the FPS counter service when the Quick Settings tile is clicked.</li>
 *     <li>Updates the Quick Settings tile's state to reflect the service's current status (active or inactive).</li>
 *     <li>Checks if the overlay permission is granted and redirects to the Welcome Activity if it is missing.</li>
 * </ul>
 */
public final class FPSTileService extends TileService {

    /**
     * Called when the Quick Settings tile is clicked.
     *
     *
     * If the FPS counter service is active, it will be stopped. If it is inactive, the service
     * will be started. The Quick Settings tile's state is updated accordingly.
     *
     * If the overlay permission is not granted, the user is redirected to the Welcome Activity.
     *
     */
    @Override
    public void onClick() {
        // The stop branch runs only when a context is available and the counter service is
        // reported running. Otherwise the tile falls through to the permission check.
        Context applicationContext = getApplicationContext();
        if (applicationContext != null && ErrorLogger.isServiceRunning(applicationContext)) {
            Intent serviceIntent = new Intent(this, FPSCounterService.class);
            // The stop request is sent as an action on an ordinary service intent rather than
            // through stopService, so this string is what tells it apart from a start request.
            serviceIntent.setAction("action_stop_service");
            startService(serviceIntent);
            getQsTile().setState(Tile.STATE_INACTIVE);
        } else if (Settings.canDrawOverlays(this)) {
            ContextCompat.startForegroundService(this, new Intent(this, FPSCounterService.class));
            getQsTile().setState(Tile.STATE_ACTIVE);
        } else {
            Intent openWelcomeActivityIntent = new Intent(getApplicationContext(), WelcomeActivity.class);
            // NEW_TASK is needed because the activity is started from a service context, not from
            // an activity.
            openWelcomeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // PendingIntents must declare mutability on recent Android versions. IMMUTABLE is
            // enough because nothing fills in this intent later.
            int pendingFlags = PendingIntent.FLAG_IMMUTABLE;
            // From Android 14, startActivityAndCollapse takes a PendingIntent, and the plain
            // Intent overload is deprecated there. Older versions only have the Intent form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                this.startActivityAndCollapse(PendingIntent.getActivity(this, 0, openWelcomeActivityIntent, pendingFlags));
            } else {
                this.startActivityAndCollapse(openWelcomeActivityIntent);
            }
        }
        // The state set above stays local until updateTile pushes it. In the welcome branch the
        // unchanged state is pushed anyway.
        getQsTile().updateTile();
    }

    /**
     * Called when the Quick Settings tile becomes visible to the user.
     *
     *
     * Updates the Quick Settings tile's state based on whether the FPS counter service is
     * active or inactive.
     *
     */
    @Override
    public void onStartListening() {
        Tile tile = getQsTile();
        Context applicationContext = getApplicationContext();
        // The state is recomputed each time the tile becomes visible, because the service may have
        // been started or stopped elsewhere since the last click.
        tile.setState(applicationContext != null && ErrorLogger.isServiceRunning(applicationContext) ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
        tile.updateTile();
    }
}
