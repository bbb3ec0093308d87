/*
 * Builds the settings screen: an interval slider, a switch, two colour selectors and four
 * navigation rows, all backed by a SettingsViewModel. initViews configures each control once and
 * wires its callback; the slider and switch callbacks are SettingsCallback instances, the colour
 * selectors use AddColorCallback and SettingsCallback, and the rows and toolbar use
 * SettingsClickListener. onStart reads interval, switchOn, textColor and strokeColor back into the
 * controls on every start. Every control except the rows and toolbar is billing locked.
 */
package com.gardalio.headshot.ui.fragments.settings;

import app.model.ProviderThunk;

import base.BaseFragment;

import ui.binding.SettingsFragmentBinding;

import settings.AddColorCallback;
import settings.SettingsCallback;
import settings.SettingsClickListener;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.activities.main.MainActivity;
import com.gardalio.headshot.ui.views.CustomSettingsButton;
import com.gardalio.headshot.ui.views.CustomSettingsButtonKt;
import com.gardalio.headshot.ui.views.CustomSliderKt;

import androidx.appcompat.content.res.AppCompatResources;

import app.setup.AppSetupAction;

import slider.SliderRange;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

import viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function1;

public final class SettingsFragment extends BaseFragment<MainActivity, SettingsFragmentBinding> {

    public final int layoutId;
    /**
     * A Lazy in SYNCHRONIZED mode, read only through getSettingsViewModel.
     */
    public final Object viewModel;

    public SettingsFragment() {
        layoutId = R.layout.fragment_settings;
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProviderThunk(this, 21));
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final void initViews() {
        // This slider is locked before its title and range are set, while the other controls are
        // locked after their caption.
        getBinding().intervalSlider.setBillingLocked(true);
        CustomSliderKt.setSliderTitle(getBinding().intervalSlider, getString(R.string.interval));
        getBinding().intervalSlider.setParamEnabled(true);
        // The default of 200 lies between the 100 and 1000 passed to SliderRange, with 10 as the
        // third value.
        getBinding().intervalSlider.setDefaultValue(200);
        getBinding().intervalSlider.setRange(new SliderRange(100, 1000, 10));
        getBinding().intervalSlider.setOnTitleFormat((Function1) new AppSetupAction(8));
        getBinding().intervalSlider.setOnValueChangedCallback(new SettingsCallback(this, 2));
        // bindListeners is called last, after the formatter and value callback are set.
        getBinding().intervalSlider.bindListeners();

        // The caption is reached through the switch's own nested binding.
        getBinding().switchControl.getBinding().caption.setText(R.string.stroke_switch);
        getBinding().switchControl.setBillingLocked(true);
        getBinding().switchControl.setOnSwitchCheckedCallback(new SettingsCallback(this, 1));

        getBinding().textColorSelector.getBinding().title.setText(R.string.text_color);
        getBinding().textColorSelector.setBillingLocked(true);
        // Both selectors are filled by separate getColors calls, one here and one for the stroke
        // selector.
        getBinding().textColorSelector.setColors(getSettingsViewModel().getColors());
        getBinding().textColorSelector.setOnAddColor(new AddColorCallback(this, 1));
        getBinding().textColorSelector.setOnColorSelected(new SettingsCallback(this, 3));

        getBinding().strokeColorSelector.getBinding().title.setText(R.string.stroke_color);
        getBinding().strokeColorSelector.setBillingLocked(true);
        getBinding().strokeColorSelector.setColors(getSettingsViewModel().getColors());
        getBinding().strokeColorSelector.setOnAddColor(new AddColorCallback(this, 0));
        getBinding().strokeColorSelector.setOnColorSelected(new SettingsCallback(this, 0));

        // Each row gets its text and icon from setRow; its click listener differs only in the
        // index passed.
        setRow(getBinding().rowFirst, R.string.faq, R.drawable.ic_faq);
        getBinding().rowFirst.setOnClickListener(new SettingsClickListener(this, 0));

        setRow(getBinding().rowSecond, R.string.guide, R.drawable.ic_guide);
        getBinding().rowSecond.setOnClickListener(new SettingsClickListener(this, 1));

        setRow(getBinding().rowThird, R.string.premium, R.drawable.ic_premium);
        getBinding().rowThird.setOnClickListener(new SettingsClickListener(this, 2));

        setRow(getBinding().rowFourth, R.string.touch_speed, R.drawable.ic_touch_speed);
        getBinding().rowFourth.setOnClickListener(new SettingsClickListener(this, 3));

        getBinding().toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 4));
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so this is
     * only safe to call while attached, as it is from initViews.
     */
    private void setRow(CustomSettingsButton row, int text, int icon) {
        CustomSettingsButtonKt.setButtonText(row, getString(text));
        CustomSettingsButtonKt.setButtonIcon(row, AppCompatResources.getDrawable(requireContext(), icon));
    }

    /**
     * The first call creates the view model; later calls return the same instance.
     */
    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) ((Lazy) viewModel).getValue();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored interval is unboxed through Number, so any numeric holder type works.
        int interval = ((Number) getSettingsViewModel().interval.get()).intValue();
        getBinding().intervalSlider.setValue(interval);
        // A null in switchOn would throw NullPointerException when the Boolean is unboxed.
        boolean turn = (Boolean) getSettingsViewModel().switchOn.get();
        getBinding().switchControl.setSwitchChecked(turn);
        // setSelected receives the stored colour as an int.
        int textColor = ((Number) getSettingsViewModel().textColor.get()).intValue();
        getBinding().textColorSelector.setSelected(textColor);
        int strokeColor = ((Number) getSettingsViewModel().strokeColor.get()).intValue();
        getBinding().strokeColorSelector.setSelected(strokeColor);
    }
}
