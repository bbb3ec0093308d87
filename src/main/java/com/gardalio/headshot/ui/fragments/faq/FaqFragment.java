package com.gardalio.headshot.ui.fragments.faq;

import base.BaseFragment;

import ui.binding.ToolbarBaseBinding;

import app.ui.OnBoardClickListener;

import com.gardalio.headshot.R;
import com.gardalio.headshot.ui.activities.main.MainActivity;

/**
 * {@code FaqFragment} is a fragment that displays a Frequently Asked Questions (FAQ) screen
 * within the main activity of the application.
 *
 * This fragment extends {@link BaseFragment} and attaches a click listener
 * to the navigation icon of its toolbar.
 *
 */
public final class FaqFragment extends BaseFragment<MainActivity, ToolbarBaseBinding> {

    public final int layoutId;

    public FaqFragment() {
        // The layout must supply a toolbar, since initViews reads it through ToolbarBaseBinding.
        layoutId = R.layout.fragment_faq;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final void initViews() {
        // The binding already exists when initViews runs, so the toolbar can be wired here.
        getBinding().toolbar.setNavigationOnClickListener(new OnBoardClickListener(this, 4));
    }
}
