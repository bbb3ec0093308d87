/*
 * Finds the data-binding object for a view that was inflated from one of this app's layouts. A
 * static table turns each layout resource id into a case number from 1 to 17. getDataBinder(int,
 * View) looks up that number, checks that the view's tag equals the expected "layout/<name>_0"
 * string, and builds the matching binding. For cases 12, 13, 16 and 17 the binding is built
 * inline: child views are mapped into an array, cast and passed to the constructor, the layout tag
 * is cleared, the binding is attached to the view, and a first rebind is requested. A layout id
 * missing from the table gives null.
 */
package com.gardalio.headshot;

import ui.binding.ColorPickerBinding;
import ui.binding.ColorPickerViewBinding;
import ui.binding.CustomColorSelectorBinding;
import ui.binding.FpsMeterFragmentBinding;
import ui.binding.GuidelineButtonBinding;
import ui.binding.IconTextBinding;
import ui.binding.ImageTextRowBinding;
import ui.binding.InfoFragmentBinding;
import ui.binding.LayoutOnlyBinding;
import ui.binding.LoadingScreenBinding;
import ui.binding.NavigationBinding;
import ui.binding.RatingBinding;
import ui.binding.SeekBarRowBinding;
import ui.binding.SettingsFragmentBinding;
import ui.binding.SwitchRowBinding;
import ui.binding.ToolbarBinding;
import ui.binding.SelroLioFragmentBinding;

import binding.BindingBase;
import databinding.DataBinderMapper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.gardalio.headshot.ui.views.color_picker.PickerSquare;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers used by the switch in getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout does not belong to
     * this mapper.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 17 matches the 17 entries appended below, so the array never has
        // to grow.
        SparseIntArray sparseArray = new SparseIntArray(17);
        layoutIds = sparseArray;

        // SparseIntArray.append is fastest when keys arrive in ascending order, but it still
        // stores the pair correctly if they do not.
        sparseArray.append(R.layout.activity_main, 1);
        sparseArray.append(R.layout.activity_welcome, 2);

        sparseArray.append(R.layout.dialog_analyze, 3);
        sparseArray.append(R.layout.dialog_color_picker, 4);
        sparseArray.append(R.layout.dialog_rate_us, 5);
        sparseArray.append(R.layout.fragment_calibration, 6);
        sparseArray.append(R.layout.fragment_faq, 7);
        sparseArray.append(R.layout.fragment_fps_meter, 8);
        sparseArray.append(R.layout.fragment_info, 9);
        sparseArray.append(R.layout.fragment_settings, 10);
        sparseArray.append(R.layout.fragment_touch_speed, 11);

        sparseArray.append(R.layout.view_color_picker, 12);
        sparseArray.append(R.layout.view_custom_color_selector, 13);
        sparseArray.append(R.layout.view_custom_settings_button, 14);
        sparseArray.append(R.layout.view_custom_slider, 15);
        sparseArray.append(R.layout.view_custom_switch, 16);
        sparseArray.append(R.layout.view_custom_toolbar, 17);
    }

    @Override
    public final List collectDependencies() {
        // The list has capacity 1 because it holds exactly one dependent mapper, the one from the
        // androidx base adapters library.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final BindingBase getDataBinder(int layoutId, View view) {
        // For example, a layout id not in the table gives 0, the switch is skipped, and the method
        // returns null at the end.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The check for a null tag runs before any case, so any registered layout whose root
            // has no tag fails here instead of inside a case.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The literal is the receiver of equals, so the comparison works for any
                    // non-null tag type. A mismatch throws an exception that names both the layout
                    // and the tag it received.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new NavigationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new GuidelineButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }

                case 3: {
                    if ("layout/dialog_analyze_0".equals(tag)) {
                        return new LayoutOnlyBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_analyze is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/dialog_color_picker_0".equals(tag)) {
                        return new ColorPickerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_color_picker is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/dialog_rate_us_0".equals(tag)) {
                        return new RatingBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_rate_us is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/fragment_calibration_0".equals(tag)) {
                        return new LoadingScreenBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_calibration is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/fragment_faq_0".equals(tag)) {
                        return new ToolbarBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/fragment_fps_meter_0".equals(tag)) {
                        return new FpsMeterFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_fps_meter is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/fragment_info_0".equals(tag)) {
                        return new InfoFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_touch_speed_0".equals(tag)) {
                        return new SelroLioFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_touch_speed is invalid. Received: " + tag);
                }

                case 12: {
                    if ("layout/view_color_picker_0".equals(tag)) {
                        // mapBindings fills an array of 11 slots from the views under the root.
                        // The casts below assume slot 0 is the root FrameLayout and that each
                        // other slot holds the type it is cast to; a layout that differs would
                        // throw ClassCastException.
                        Object[] bindings = BindingBase.mapBindings(view, 11, ColorPickerViewBinding.viewsWithIds);
                        AppCompatImageView imageView4 = (AppCompatImageView) bindings[4];
                        AppCompatImageView imageView6 = (AppCompatImageView) bindings[6];
                        AppCompatImageView imageView5 = (AppCompatImageView) bindings[5];
                        FrameLayout rootLayout = (FrameLayout) bindings[0];
                        View view10 = (View) bindings[10];
                        View view9 = (View) bindings[9];
                        LinearLayoutCompat linearLayout = (LinearLayoutCompat) bindings[8];
                        AppCompatImageView imageView7 = (AppCompatImageView) bindings[7];
                        RelativeLayout squareContainer = (RelativeLayout) bindings[1];
                        AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
                        PickerSquare pickerSquare = (PickerSquare) bindings[2];
                        ColorPickerViewBinding binding = new ColorPickerViewBinding(view, imageView5, rootLayout,
                                view10, view9, imageView7, squareContainer, imageView3, pickerSquare);
                        // All dirty bits are set while the binding is being wired up, then
                        // narrowed to a single pending bit after it is attached to the view.
                        binding.dirtyFlags = -1L;
                        // Clears the "layout/..._0" string from the root element once it has been
                        // matched, so it does not stay on as a plain view tag.
                        binding.rootLayout.setTag(null);
                        // Register the binding on its root view
                        view.setTag(2131362113, binding);
                        // The write happens under the binding's monitor, so any code that also
                        // synchronizes on the binding sees the updated flag value.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        // The rebind is requested only after the flag is set, so the first
                        // evaluation of the binding sees the pending bit.
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_color_picker is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/view_custom_color_selector_0".equals(tag)) {
                        // This layout maps 3 slots: 0 is the root ConstraintLayout, 1 is the title
                        // and 2 is the spinner. The constructor takes them in a different order
                        // (root, spinner, title), so the indexes must not be swapped.
                        Object[] bindings = BindingBase.mapBindings(view, 3, CustomColorSelectorBinding.viewsWithIds);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        AppCompatSpinner spinner = (AppCompatSpinner) bindings[2];
                        AppCompatTextView titleView = (AppCompatTextView) bindings[1];
                        CustomColorSelectorBinding binding = new CustomColorSelectorBinding(view, rootLayout, spinner, titleView);
                        // The sequence is the same as in case 12: set all flags, clear the root
                        // tag, attach the binding, set flag 1, then request a rebind.
                        binding.dirtyFlags = -1L;
                        binding.rootLayout.setTag(null);
                        // Register the binding on its root view
                        view.setTag(2131362113, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_custom_color_selector is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/view_custom_settings_button_0".equals(tag)) {
                        return new ImageTextRowBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_settings_button is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/view_custom_slider_0".equals(tag)) {
                        return new SeekBarRowBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for view_custom_slider is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/view_custom_switch_0".equals(tag)) {
                        // The views are mapped from SwitchRowBinding.viewIdMap. Slot 2 is the
                        // SwitchMaterial and slot 1 is the title, and they are passed to the
                        // constructor as root, switch, title.
                        Object[] bindings = BindingBase.mapBindings(view, 3, SwitchRowBinding.viewIdMap);
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        SwitchMaterial switchView = (SwitchMaterial) bindings[2];
                        AppCompatTextView titleView = (AppCompatTextView) bindings[1];
                        SwitchRowBinding binding = new SwitchRowBinding(view, rootLayout, switchView, titleView);
                        binding.dirtyFlags = -1L;
                        // This binding exposes its root as rootConstraint, which is why the tag is
                        // cleared through that field rather than rootLayout.
                        binding.rootConstraint.setTag(null);
                        // Register the binding on its root view
                        view.setTag(2131362113, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_custom_switch is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/view_custom_toolbar_0".equals(tag)) {
                        // Four slots are mapped. Slot 0, a LinearLayoutCompat, is not passed to
                        // the constructor; it is only used to clear its tag at the next step.
                        Object[] bindings = BindingBase.mapBindings(view, 4, IconTextBinding.viewIdMap);
                        AppCompatImageView imageView2 = (AppCompatImageView) bindings[2];
                        AppCompatImageView imageView3 = (AppCompatImageView) bindings[3];
                        MaterialTextView titleView = (MaterialTextView) bindings[1];
                        IconTextBinding binding = new IconTextBinding(view, imageView2, imageView3, titleView);
                        binding.dirtyFlags = -1L;
                        ((LinearLayoutCompat) bindings[0]).setTag(null);
                        // Instead of setting a keyed tag directly as the other cases do, the
                        // binding registers itself on the root view through setRootTag.
                        binding.setRootTag(view);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for view_custom_toolbar is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public final BindingBase getDataBinder(View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which avoids an
        // ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        // A value of 0 or less means the layout id is not in the table.
        if (layoutIds.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked, and it must be non-null.
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        return null;
    }
}
