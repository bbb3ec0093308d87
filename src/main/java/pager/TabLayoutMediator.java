/*
 * Rebuilds a TabLayout's tabs from a pager adapter's item count and then selects the tab of the
 * pager's current page. MediatorDataObserver calls populate on every adapter change.
 */
package pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Keeps a TabLayout's tabs in step with a ViewPager2's pages: one tab a page. */
public final class TabLayoutMediator {
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public boolean attached;
    public RecyclerView.Adapter<?> adapter;

    /** Makes one tab for each page and selects the current page's tab. */
    public void populate() {
        // tabLayout, viewPager and adapter must all be set before this runs, because each is
        // dereferenced without a null check.
        tabLayout.removeAllTabs();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // Tabs are added with setSelected false, so none is selected while they are added; the
            // single selection happens below.
            tabLayout.addTab(tabLayout.newTab(), false);
        }
        if (count > 0) {
            // The pager's position is clamped to the last tab: with 3 pages and current item 5,
            // tab 2 is selected. With no pages, no tab is selected.
            int current = Math.min(viewPager.getCurrentItem(), count - 1);
            if (current != tabLayout.getSelectedTabPosition()) {
                tabLayout.selectTab(tabLayout.getTabAt(current));
            }
        }
    }
}
