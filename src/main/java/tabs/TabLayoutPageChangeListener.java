/*
 * Keeps a TabLayout in step with the ViewPager2 this callback is registered on. Scrolling moves
 * only the indicator, and a page selection selects the tab at the same position.
 */
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Moves the tab indicator as the pages scroll, and selects the tab of the page selected. */
public final class TabLayoutPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TabLayout tabLayout;

    public TabLayoutPageChangeListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // false leaves the selected tab's view unchanged, and true moves the indicator by the
        // offset, e.g. 0.5 puts it halfway to the next tab.
        tabLayout.setScrollPosition(position, positionOffset, false, true);
    }

    @Override
    public void onPageSelected(int position) {
        // Skips a tab that is already selected, and a position with no tab, for which getTabAt
        // returns null.
        if (position != tabLayout.getSelectedTabPosition() && position < tabLayout.getTabCount()) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }
}
