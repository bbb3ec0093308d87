/*
 * Builds the FPS meter screen: three sliders, two check boxes and a switch, all bound to a
 * SettingsViewModel. initViews sets each slider's title, default, range, title formatter and
 * change callback before bindListeners, then marks every control as billing locked. It also
 * watches FPSCounterService.serviceRunning through the view lifecycle owner. onStart copies the
 * stored values back into the controls each time the fragment starts. requestOverlayPermission
 * either starts the service or asks the system for overlay permission first.
 */
package com.gardalio.headshot.ui.fragments.fps_meter;

import app.model.ProviderThunk;

import base.BaseFragment;

import ui.binding.CheckBoxSliderBaseBinding;

import fpsmeter.CallbackObserver;
import fpsmeter.FpsMeterCallback;
import fpsmeter.FpsMeterCheckedListener;
import fpsmeter.FpsMeterTouchListener;
import fpsmeter.OverlayPermissionCallback;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.gardalio.headshot.R;
import com.gardalio.headshot.services.FPSCounterService;
import com.gardalio.headshot.ui.activities.main.MainActivity;
import com.gardalio.headshot.ui.views.CustomSliderKt;

import app.setup.AppSetupAction;

import androidx.core.content.ContextCompat;

import slider.SliderRange;

import kotlin.LazyKt;

import util.ErrorLogger;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function1;

public final class FPSMeterFragment extends BaseFragment<MainActivity, CheckBoxSliderBaseBinding> {

    public final int layoutId;
    /**
     * A Lazy in SYNCHRONIZED mode, so the first reads from any thread share one view model;
     * getSettingsViewModel unwraps it.
     */
    public final Object viewModel;

    public FPSMeterFragment() {
        layoutId = R.layout.fragment_fps_meter;
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProviderThunk(this, 16));
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final void initViews() {
        // contrastSlider carries the text size title; unlike the other two sliders, initViews
        // never sets its value, which comes only from contrast in onStart.
        CustomSliderKt.setSliderTitle(getBinding().contrastSlider, getString(R.string.text_size));
        getBinding().contrastSlider.setParamEnabled(true);
        getBinding().contrastSlider.setDefaultValue(20);
        // The default of 20 lies inside the 14 and 40 passed to SliderRange.
        getBinding().contrastSlider.setRange(new SliderRange(14, 40, 1));
        getBinding().contrastSlider.setOnTitleFormat((Function1) new AppSetupAction(7));
        getBinding().contrastSlider.setOnValueChangedCallback(new FpsMeterCallback(this, 5));
        getBinding().contrastSlider.bindListeners();

        CustomSliderKt.setSliderTitle(getBinding().volumeSlider, getString(R.string.volume));
        getBinding().volumeSlider.setParamEnabled(true);
        getBinding().volumeSlider.setDefaultValue(90);
        getBinding().volumeSlider.setRange(new SliderRange(0, 100, 1));
        getBinding().volumeSlider.setOnTitleFormat((Function1) new AppSetupAction(6));
        getBinding().volumeSlider.setOnValueChangedCallback(new FpsMeterCallback(this, 4));
        getBinding().volumeSlider.bindListeners();
        // Gives the slider the stored volume right away; onStart sets it again from the same
        // getter.
        getBinding().volumeSlider.setValue(getSettingsViewModel().getVolume());

        CustomSliderKt.setSliderTitle(getBinding().brightnessSlider, getString(R.string.brightness));
        getBinding().brightnessSlider.setParamEnabled(true);
        getBinding().brightnessSlider.setDefaultValue(90);
        getBinding().brightnessSlider.setRange(new SliderRange(0, 100, 1));
        getBinding().brightnessSlider.setOnTitleFormat((Function1) new AppSetupAction(5));
        getBinding().brightnessSlider.setOnValueChangedCallback(new FpsMeterCallback(this, 3));
        getBinding().brightnessSlider.bindListeners();
        getBinding().brightnessSlider.setValue(getSettingsViewModel().getBrightness());

        getBinding().checkBoxFirst.setOnCheckedChangeListener(new FpsMeterCheckedListener(this, 0));
        getBinding().checkBoxSecond.setOnCheckedChangeListener(new FpsMeterCheckedListener(this, 1));
        // Starts checked only if hasOverlayPermission returns true, that is, when the
        // service-running check passes for the host.
        getBinding().switchControl.setSwitchChecked(hasOverlayPermission());
        getBinding().switchControl.setOnSwitchCheckedCallback(new FpsMeterCallback(this, 0));
        // One touch listener instance is shared by both check boxes.
        FpsMeterTouchListener touchListener = new FpsMeterTouchListener(this, 0);
        getBinding().checkBoxFirst.setOnTouchListener(touchListener);
        getBinding().checkBoxSecond.setOnTouchListener(touchListener);
        // All four controls are billing locked, the switch and each of the three sliders.
        getBinding().switchControl.setBillingLocked(true);
        getBinding().brightnessSlider.setBillingLocked(true);
        getBinding().volumeSlider.setBillingLocked(true);
        getBinding().contrastSlider.setBillingLocked(true);

        // Registered with the view lifecycle owner, so it is tied to this view rather than to the
        // fragment instance.
        FPSCounterService.serviceRunning.d(getViewLifecycleOwner(), new CallbackObserver(new FpsMeterCallback(this, 2), 0));
    }

    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) ((Lazy) viewModel).getValue();
    }

    /**
     * Returns false when the fragment has no host activity; otherwise it returns
     * ErrorLogger.isServiceRunning for that activity.
     */
    public final boolean hasOverlayPermission() {
        MainActivity activity = (MainActivity) hostActivity;
        if (activity != null && ErrorLogger.isServiceRunning(activity)) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing if there is no host activity. With overlay permission it starts
     * FPSCounterService as a foreground service. Without it, an OverlayPermissionCallback holding
     * the same intent is stored on the activity before the settings screen is launched, so the
     * result handler can find it.
     */
    public final void requestOverlayPermission() {
        Intent intent = new Intent(hostActivity, FPSCounterService.class);
        MainActivity activity = (MainActivity) hostActivity;
        if (activity != null) {
            if (Settings.canDrawOverlays(activity)) {
                ContextCompat.startForegroundService(activity, intent);
            } else {
                activity.overlayHelper = new OverlayPermissionCallback(activity, intent, this);
                // The package URI opens the overlay setting for this app only.
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.permissionLauncher.launch(permissionIntent);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so changes made while the fragment was stopped show up. The holders
        // return boxed values, which are unboxed through Number here.
        int contrast = ((Number) getSettingsViewModel().contrast.get()).intValue();
        getBinding().contrastSlider.setValue(contrast);
        int volume = getSettingsViewModel().getVolume();
        getBinding().volumeSlider.setValue(volume);
        int brightness = getSettingsViewModel().getBrightness();
        getBinding().brightnessSlider.setValue(brightness);
        // The Boolean casts unbox directly, so a null in useTexture or screenTouchOn would throw
        // NullPointerException.
        boolean checkBoxFirst = (Boolean) getSettingsViewModel().useTexture.get();
        getBinding().checkBoxFirst.setChecked(checkBoxFirst);
        boolean checkBoxSecond = (Boolean) getSettingsViewModel().screenTouchOn.get();
        getBinding().checkBoxSecond.setChecked(checkBoxSecond);
    }
}
