/*
 * Runs the onboarding screen. In onCreate it sets the layout and colors the status bar, fills a
 * ViewPager2 from a StringArrayAdapter, and connects a TabLayout to the pager by hand through a
 * TabLayoutMediator whose fields are assigned directly. Page changes move the tabs, tab selection
 * moves the pager, and an adapter data observer holding the mediator is registered. The pager must
 * already have its adapter before the mediator reads it. The Get Started button takes a theme
 * color and a click listener.
 */
package com.sdk.onboard;

import tasks.DelayTask;

import tabs.TabLayoutPageChangeListener;
import tabs.ViewPagerTabSelectionListener;

import app.ui.OnBoardClickListener;
import app.ui.StatusBarInsetListener;
import app.ui.StringArrayAdapter;

import pager.TabLayoutMediator;

import observer.MediatorDataObserver;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.gardalio.headshot.R;

import com.google.android.material.tabs.TabLayout;

import utils.ThemeUtils;

public class ActivityOnBoard extends AppCompatActivity {
    public StringArrayAdapter adapter;
    public ViewPager2 viewPager;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558431);

        int statusBarColor = ThemeUtils.resolveColor(this, 2130969532, 2130968853);

        Window window = getWindow();
        // On API 35 and above the color is applied through a window-insets listener that is given
        // the main layout. Older versions set the status bar color on the window directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            View mainLayout = findViewById(R.id.main);
            window.getDecorView()
                    .setOnApplyWindowInsetsListener(
                            new StatusBarInsetListener(mainLayout, statusBarColor));
        } else {
            window.setStatusBarColor(statusBarColor);
        }

        adapter = new StringArrayAdapter(this);

        viewPager = findViewById(R.id.viewPager);
        // The adapter has to be set here, because the mediator reads it from the pager later and
        // throws an exception if it is null.
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabRippleColor(null);

        // With only one page the tabs are hidden. INVISIBLE keeps their space in the layout,
        // whereas GONE would not.
        if (adapter.items.size() == 1) {
            tabLayout.setVisibility(View.INVISIBLE);
        }

        ViewPager2 pager2 = viewPager;

        new DelayTask(20);

        // Attach the TabLayoutMediator
        TabLayoutMediator mediator = new TabLayoutMediator();
        mediator.tabLayout = tabLayout;
        mediator.viewPager = pager2;
        // A newly created mediator is not attached yet, so this guard only matters if the same
        // mediator is attached twice.
        if (mediator.attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.adapter = pager2.getAdapter();
        if (mediator.adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // The mediator is marked attached before its listeners are registered, so a second attach
        // attempt fails at the guard above.
        mediator.attached = true;

        // Add our custom OnPageChangeCallback to the ViewPager
        TabLayoutPageChangeListener pageChangeCallback =
                new TabLayoutPageChangeListener(mediator.tabLayout);
        pager2.registerOnPageChangeCallback(pageChangeCallback);

        // Now we'll add a tab selected listener to set ViewPager's current item
        ViewPagerTabSelectionListener onTabSelectedListener =
                new ViewPagerTabSelectionListener(pager2, 1);
        mediator.tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        // Observe adapter changes to keep the tabs in sync
        MediatorDataObserver observer = new MediatorDataObserver(mediator, 1);
        mediator.adapter.registerAdapterDataObserver(observer);

        // Populate the tabs from the pager adapter
        mediator.populate();
        // Scroll our TabView to the current tab
        mediator.tabLayout.setScrollPosition(pager2.getCurrentItem(), /* positionOffset= */ 0f, true, true);

        // Set the text color to match
        Button buttonGetStarted = findViewById(R.id.btnGetStarted);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        // When the theme does not define the attribute, the button keeps the text color set in its
        // layout.
        boolean resolved = theme.resolveAttribute(
                2130969529, typedValue, true);
        if (resolved) {
            buttonGetStarted.setTextColor(typedValue.data);
        }
        buttonGetStarted.setOnClickListener(new OnBoardClickListener(this, 0));
    }


    @Override
    public final void onBackPressed() {
    }

}
